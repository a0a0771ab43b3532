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

    public void setSuId(String suId) {
        this.suId = suId;
    }

    public String getWsId() {
        return wsId;
    }

    public void setWsId(String wsId) {
        this.wsId = wsId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
