/*
 * App version check result: version, url and os strings plus the int flags isLatest, forceUpdate
 * and registerFlag.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:APP版本升级
 */
public class VersionModel implements Serializable {

    public String version;
    public int isLatest;
    public int forceUpdate;
    public String url;
    public int registerFlag;
    public String os;

}
