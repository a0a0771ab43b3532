/*
 * Holds one id string and its description text. Both default to null, and the accessors pass them
 * through untouched.
 */
package com.ixvaria.ebangunion.model;

public class BreakdownTypeList {

    private String bd_id;
    private String break_describe;

    public String getBd_id() {
        return bd_id;
    }

    public void setBd_id(String bd_id) {
        this.bd_id = bd_id;
    }

    public String getBreak_describe() {
        return break_describe;
    }

    public void setBreak_describe(String break_describe) {
        this.break_describe = break_describe;
    }
}
