package com.ixvaria.ebangunion.entity;

import org.litepal.crud.DataSupport;

/**
 * Login reply ("model" of login). Also the LitePal row of the logged-in user, one row per suId.
 */
public class LoginInfo extends DataSupport {
    private String suId;
    private String wsId;
    private String userName;

    public String getSuId() {
        return suId;
    }

    public String getWsId() {
        return wsId;
    }

    public String getUserName() {
        return userName;
    }
}
