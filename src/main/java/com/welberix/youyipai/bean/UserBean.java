/*
 * User profile. id is a long and balance stays a string, while message, state and
 * certificationFlag are ints.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:个人信息
 */

public class UserBean implements Serializable {

    public long id;
    public String uid;
    public String name;
    public String sex;
    public String nick;
    public String email;
    public String avatar;
    public String balance;
    public int message;
    public int state;
    public int certificationFlag;

}
