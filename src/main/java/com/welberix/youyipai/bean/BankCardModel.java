/*
 * One page of replies, with the BankCardBean entries in records.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

public class BankCardModel implements Serializable {
    public List<BankCardBean> records;
}
