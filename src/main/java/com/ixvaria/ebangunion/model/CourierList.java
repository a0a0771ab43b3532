/*
 * Holds a courier company name and its number, both as strings.
 */
package com.ixvaria.ebangunion.model;

public class CourierList {

    private String courier_company_name;
    /**
     * The number is kept as text, so leading zeros or non-digit characters survive unchanged, and
     * nothing here checks its format.
     */
    private String courier_company_no;

    public String getCourier_company_name() {
        return courier_company_name;
    }

    public void setCourier_company_name(String courier_company_name) {
        this.courier_company_name = courier_company_name;
    }

    public String getCourier_company_no() {
        return courier_company_no;
    }

    public void setCourier_company_no(String courier_company_no) {
        this.courier_company_no = courier_company_no;
    }
}
