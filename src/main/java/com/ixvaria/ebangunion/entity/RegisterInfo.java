package com.ixvaria.ebangunion.entity;

import org.litepal.crud.DataSupport;

/**
 * Register reply ("model" of register). Also a LitePal row, one per suId. userPassword is the
 * plain password that the server echoes; it is kept as the auto-login password.
 */
public class RegisterInfo extends DataSupport {
    private String suId;
    private String wsId;
    private String userName;
    private String userPassword;

    public String getSuId() {
        return suId;
    }

    public String getWsId() {
        return wsId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
