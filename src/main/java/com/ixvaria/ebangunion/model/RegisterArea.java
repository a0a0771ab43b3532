package com.ixvaria.ebangunion.model;

/**
 * Area (district) of the service-area choice. An empty areaId marks the "全选" row.
 */
public class RegisterArea {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
