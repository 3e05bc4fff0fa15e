/*
 * One page of auction orders, with the AuctionOrderBean entries in records.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:拍卖订单
 */
public class AuctionOrderModel implements Serializable {
    public List<AuctionOrderBean> records;

}
