/*
 * Serializable pair of a public int id and a string value, both mutable.
 */
package com.welberix.youyipai.auction;

import java.io.Serializable;

public class SelectBean implements Serializable {
    public int id;
    public String value;

    public SelectBean(int id, String value) {
        this.id = id;
        this.value = value;
    }
}
