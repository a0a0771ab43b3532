/*
 * Groups fixed string keys as public static final fields, each holding a distinct string literal.
 */
package com.ixvaria.ebangunion.model;

public class Constants {

    /**
     * These are compile-time constants, so their values are copied into code that uses them.
     * Changing one means rebuilding that code.
     */
    public static final String LOGINSTATUS  = "login_status";
    public static final String AUTOLOGIN    = "autologin";
    public static final String USER         = "user";
    public static final String PASSWORD     = "password";
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String WS = "wsId";
    public static final String PUSHORDER = "pushOrder";
    public static final String ISREMEMBER = "isRemember";
    public static final String ISFIRST = "is_first";
    public static final String MERCHANT = "merchant";
    public static final String PLACE = "place";
    public static final String USERID = "user_id";

}
