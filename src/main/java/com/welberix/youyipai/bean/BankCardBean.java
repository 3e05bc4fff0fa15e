/*
 * One bank card entry. balance and fee are kept as strings, while id and cardId are ints.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    public int id;
    public String bankName;
    public int cardId;
    public String cardName;
    public String account;
    public String balance;
    public String cardNo;
    public String fee;
}
