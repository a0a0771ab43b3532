/*
 * Exposes the app's custom message permission name as a static constant.
 */
package com.ixvaria.ebangunion;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.ixvaria.ebangunion.permission.JPUSH_MESSAGE";
    }
}
