/*
 * Wraps a topicAuction list of SpecializeBean, the same field name HomeModel carries, in one
 * object.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

public class AuctionSpecializeBean implements Serializable {
    public List<SpecializeBean> topicAuction;

    public AuctionSpecializeBean(List<SpecializeBean> topicAuction) {
        this.topicAuction = topicAuction;
    }
}
