/*
 * One wallet entry. amount, balance and datetime are strings and type is an int.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:钱包明细
 */
public class WalletDetailsBean implements Serializable {
    public String title;
    public String amount;
    public String balance;
    public String datetime;
    public int type;
}
