/*
 * Contact details made of an email string and a tel string.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

public class TelModel implements Serializable{
    public String email;
    public String tel;
}
