/*
 * One page of messages in records, plus a single unreadNewsFlag for the whole reply.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:消息转换类
 */
public class MessageModel implements Serializable {

    public int unreadNewsFlag;
    public List<MessageBean> records;

}
