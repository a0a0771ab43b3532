package com.ixvaria.ebangunion.model;

import java.util.List;

/**
 * One entry of an order's progress (logisticsInfo). url is opened for the "旧件返厂" and
 * "配件发送" entries; picList holds the entry's pictures.
 */
public class LogisticsInfo {
    private String dealDate;
    private String dealAction;
    private String remark;
    private String url;
    private List<Pic> picList;

    public String getDealDate() {
        return dealDate;
    }

    public String getDealAction() {
        return dealAction;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public List<Pic> getPicList() {
        return picList;
    }

    /**
     * One picture of a logistics entry; name is the picture's URL.
     */
    public static class Pic {
        private String name;

        public String getName() {
            return name;
        }
    }
}
