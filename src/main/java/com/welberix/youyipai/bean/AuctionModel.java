package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:转换实体类
 */
public class AuctionModel implements Serializable {
    /**
     * Nests its own type, so showAuctions reads model.data.records from the response.
     */
    public AuctionModel data;
    public List<AuctionBean> records;
}
