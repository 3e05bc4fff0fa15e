/*
 * A category or tab node. img is a local resource id, image is a string, and children nests more
 * TabBean levels.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:TabBean
 */

public class TabBean implements Serializable {

    public int img;
    public int id;
    public String name;
    public String image;

    public List<TabBean> children;

    public TabBean(int img, String name) {
        this.img = img;
        this.name = name;
    }
}
