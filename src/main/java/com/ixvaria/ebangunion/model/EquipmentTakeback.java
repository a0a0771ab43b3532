package com.ixvaria.ebangunion.model;

/**
 * One device taken back from the customer (equipmentTakeback of myOrderDetailInfo).
 */
public class EquipmentTakeback {
    private String device_type;
    private String device_name;

    public String getDevice_type() {
        return device_type;
    }

    public String getDevice_name() {
        return device_name;
    }
}
