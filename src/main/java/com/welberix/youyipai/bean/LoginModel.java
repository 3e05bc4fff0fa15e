/*
 * Login result holding an int entId, a string userId, a token and the UserBean profile.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:用户相关
 */
public class LoginModel implements Serializable {
    public int entId;
    public String userId;
    public String token;
    public UserBean user;

}
