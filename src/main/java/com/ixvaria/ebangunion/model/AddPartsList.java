/*
 * Mutable holder for one part entry: an integer flag, part type and count, a name, a repair scheme
 * id and a double amount. Accessors store and return values as given, with no validation.
 */
package com.ixvaria.ebangunion.model;

public class AddPartsList {

    /**
     * The int fields default to 0, so an unset flag, type or count reads the same as an explicit
     * zero.
     */
    private int flag;
    private int partType;
    private int part_number;
    private String partName;
    private String repairSchemeId;
    /**
     * This amount is a double, unlike the float amounts elsewhere in this package, so converting
     * it to float can lose precision.
     */
    private double account;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public int getPart_number() {
        return part_number;
    }

    public void setPart_number(int part_number) {
        this.part_number = part_number;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getRepairSchemeId() {
        return repairSchemeId;
    }

    public void setRepairSchemeId(String repairSchemeId) {
        this.repairSchemeId = repairSchemeId;
    }

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }
}
