package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:图片上传结果
 */
public class UploadPicModel implements Serializable {
    /**
     * Address of the stored picture, as the server serves it.
     */
    public String url;
}
