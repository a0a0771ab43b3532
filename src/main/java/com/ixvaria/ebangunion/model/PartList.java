/*
 * Holds one part request: part name, count, payment type code and contact details, with plain
 * accessors.
 */
package com.ixvaria.ebangunion.model;

public class PartList {

    private String parts_name;
    private String contact;
    /**
     * Payment type and count are ints that default to 0, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int pay_type;
    private int part_number;
    private String address;
    /**
     * The telephone is text, so a leading zero or a plus sign is kept, and nothing here checks its
     * format.
     */
    private String telephone;

    public String getParts_name() {
        return parts_name;
    }

    public void setParts_name(String parts_name) {
        this.parts_name = parts_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPart_number() {
        return part_number;
    }

    public void setPart_number(int part_number) {
        this.part_number = part_number;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
