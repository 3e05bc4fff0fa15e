/*
 * One auction topic with a title, banner, description and details image. The constructor fills
 * auctionBeanList, while auctionSmallVoList and auctionCount are separate fields, so code that
 * reads one list does not see the other.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:拍品专场
 */

public class SpecializeBean implements Serializable {

    public int type;
    public int id;
    public String title;
    public String banner;
    public String description;
    public String detailsImage;

    public List<AuctionBean> auctionBeanList;
    public List<AuctionBean> auctionSmallVoList;
    public int auctionCount;

    public SpecializeBean(int type, List<AuctionBean> auctionBeanList) {
        this.type = type;
        this.auctionBeanList = auctionBeanList;
    }
}
