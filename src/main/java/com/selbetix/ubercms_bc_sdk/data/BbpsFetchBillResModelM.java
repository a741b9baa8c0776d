package com.selbetix.ubercms_bc_sdk.data;

public class BbpsFetchBillResModelM {
    private String customerName;
    private Double minAmount;
    private Double maxAmount;

    public String getCustomerName() {
        return customerName;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    @Override
    public String toString() {
        return "BbpsFetchBillResModelM{" +
                "customerName='" + customerName + '\'' +
                ", minAmount=" + minAmount +
                ", maxAmount=" + maxAmount +
                '}';
    }
}
