/*
 * Home screen data: a category tree of TabBean plus three lists for theme, famous and topic
 * auctions.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:首页数据
 */

public class HomeModel implements Serializable {

    public List<TabBean> categoryTree;
    public List<AuctionBean> themeAuction;
    public List<AuctionBean> famousAuction;
    public List<SpecializeBean> topicAuction;
}
