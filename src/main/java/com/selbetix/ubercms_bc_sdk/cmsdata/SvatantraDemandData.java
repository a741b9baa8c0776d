package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraDemandData {
    private Integer primaryId;
    private String userName;
    private Double totalDemandAmount;
    private Double paidAmount;

    public Integer getPrimaryId() {
        return primaryId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTotalDemandAmount(Double totalDemandAmount) {
        this.totalDemandAmount = totalDemandAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    @Override
    public String toString() {
        return "SvatantraDemandData{" +
                "primaryId=" + primaryId +
                ", userName='" + userName + '\'' +
                ", totalDemandAmount=" + totalDemandAmount +
                ", paidAmount=" + paidAmount +
                '}';
    }
}
