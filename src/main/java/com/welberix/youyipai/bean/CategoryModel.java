/*
 * One page of category TabBean entries, each of which can hold nested children.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:CategoryModel
 */

public class CategoryModel implements Serializable {
    public List<TabBean> records;
}
