package com.selbetix.ubercms_bc_sdk.data;

import java.io.Serializable;

public class PGSCustData implements Serializable {
    private String customerName;
    private String odAmount;
    private String odCharges;
    private Double paidOdAmount;
    private Double paidOdCharges;
    private Double totalPaidAmount;

    public String getCustomerName() {
        return customerName;
    }

    public String getOdAmount() {
        return odAmount;
    }

    public String getOdCharges() {
        return odCharges;
    }

    public void setPaidOdAmount(Double paidOdAmount) {
        this.paidOdAmount = paidOdAmount;
    }

    public void setPaidOdCharges(Double paidOdCharges) {
        this.paidOdCharges = paidOdCharges;
    }

    public Double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public void setTotalPaidAmount(Double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    @Override
    public String toString() {
        return "PGSCustData{" +
                "customerName='" + customerName + '\'' +
                ", odAmount='" + odAmount + '\'' +
                ", odCharges='" + odCharges + '\'' +
                ", paidOdAmount=" + paidOdAmount +
                ", paidOdCharges=" + paidOdCharges +
                ", totalPaidAmount=" + totalPaidAmount +
                '}';
    }
}
