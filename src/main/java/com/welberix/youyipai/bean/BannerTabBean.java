/*
 * Pairs a list of TabBean tabs with banner images. bannerBeans holds plain strings rather than
 * BannerBean objects.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:TabBean
 */

public class BannerTabBean implements Serializable {
    public List<TabBean> tabBeans;
    public List<String> bannerBeans;

    public BannerTabBean(List<TabBean> tabBeans, List<String> bannerBeans) {
        this.tabBeans = tabBeans;
        this.bannerBeans = bannerBeans;
    }
}
