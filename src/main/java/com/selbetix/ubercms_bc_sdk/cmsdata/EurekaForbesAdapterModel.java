/*
 * Bundles a josNumber, an amount, a BACode and a customerCode, all supplied through the single
 * four-argument constructor; there is no no-argument constructor, and the setters replace values
 * afterwards without checks.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class EurekaForbesAdapterModel {
    private String josNumber;
    /**
     * Stored as a primitive double but exposed as Double, so getAmount boxes the value and
     * setAmount(null) throws NullPointerException when unboxing.
     */
    private double Amount;
    private String BACode;
    private String customerCode;

    public EurekaForbesAdapterModel(String josNumber, double amount, String BACode, String customerCode) {
        this.josNumber = josNumber;
        Amount = amount;
        this.BACode = BACode;
        this.customerCode = customerCode;
    }

    public Double getAmount() {
        return Amount;
    }

    public String getBACode() {
        return BACode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getJosNumber() {
        return josNumber;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public void setBACode(String BACode) {
        this.BACode = BACode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setJosNumber(String josNumber) {
        this.josNumber = josNumber;
    }

    @Override
    public String toString() {
        // Amount goes through double-to-string conversion, so an amount of 1500 prints as
        // Amount=1500.0.
        return "EurekaForbesAdapterModel{" +
                "josNumber='" + josNumber + '\'' +
                ", Amount=" + Amount +
                ", BACode='" + BACode + '\'' +
                ", customerCode='" + customerCode + '\'' +
                '}';
    }
}
