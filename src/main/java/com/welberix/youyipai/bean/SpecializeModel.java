/*
 * One page of replies, with the AuctionBean entries in records.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:拍品专场
 */

public class SpecializeModel implements Serializable {

    public List<AuctionBean> records;

}
