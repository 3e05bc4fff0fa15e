/*
 * One message. The paging fields limit and page are strings on the bean itself, and readFlag, type
 * and imgType are ints.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:消息
 */
public class MessageBean implements Serializable {

    public String limit;
    public String page;
    public int id;

    public String title;
    public String thumbimg;
    public String content;
    public String createTime;
    public String updateTime;

    public String source;
    public String userId;
    public int readFlag;
    public String state;
    public int type;
    public int imgType;

}
