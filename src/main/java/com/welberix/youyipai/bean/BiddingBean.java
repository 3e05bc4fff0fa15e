/*
 * One bid record with order, price, deposit and transaction fields, all kept as strings. Only id
 * is numeric.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:出价记录
 */
public class BiddingBean implements Serializable {

    public int id;
    public String orderId;
    public String price;
    public String title;
    public String number;
    public String priceTime;
    public String goodsUrls;
    public String transactionPrice;
    public String orderNumber;
    public String earnestMoney;


}
