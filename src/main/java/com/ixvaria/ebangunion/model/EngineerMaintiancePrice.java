/*
 * Holds a price reference for one repair type, keyed by four id strings, with separate out and in
 * reference prices. The first three id fields share their names with those in MachineCategory,
 * while machineTypeIntervalId appears only here.
 */
package com.ixvaria.ebangunion.model;

public class EngineerMaintiancePrice {
    private String largeScaleProductId;
    private String productTypeId;
    private String machineCategoryId;
    private String machineTypeIntervalId;
    /**
     * The repair type is held by name only, with no id field beside it.
     */
    private String repairTypeName;
    /**
     * Both reference prices are strings, so they carry no numeric check and must be parsed before
     * any comparison or arithmetic. A blank or non-numeric value makes that parse fail.
     */
    private String referencePriceOut;
    private String referencePriceIn;

    public String getLargeScaleProductId() {
        return largeScaleProductId;
    }

    public void setLargeScaleProductId(String largeScaleProductId) {
        this.largeScaleProductId = largeScaleProductId;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getMachineCategoryId() {
        return machineCategoryId;
    }

    public void setMachineCategoryId(String machineCategoryId) {
        this.machineCategoryId = machineCategoryId;
    }

    public String getMachineTypeIntervalId() {
        return machineTypeIntervalId;
    }

    public void setMachineTypeIntervalId(String machineTypeIntervalId) {
        this.machineTypeIntervalId = machineTypeIntervalId;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    public String getReferencePriceOut() {
        return referencePriceOut;
    }

    public void setReferencePriceOut(String referencePriceOut) {
        this.referencePriceOut = referencePriceOut;
    }

    public String getReferencePriceIn() {
        return referencePriceIn;
    }

    public void setReferencePriceIn(String referencePriceIn) {
        this.referencePriceIn = referencePriceIn;
    }
}
