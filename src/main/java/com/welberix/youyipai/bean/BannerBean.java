/*
 * Carousel entry holding an int id and an image string.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:轮播图
 */

public class BannerBean implements Serializable {
    public int id;
    public String image;

}
