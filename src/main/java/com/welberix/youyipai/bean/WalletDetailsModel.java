/*
 * One page of replies, with the WalletDetailsBean entries in records.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:钱包详细
 */
public class WalletDetailsModel implements Serializable {
    public List<WalletDetailsBean> records;
}
