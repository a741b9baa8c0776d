package com.selbetix.ubercms_bc_sdk.cmsdata;

public class EurekaForbesDemandReqModel {
    private String josNo;
    private Double amount;
    private String baCode;
    private String custCode;

    public void setJosNo(String josNo) {
        this.josNo = josNo;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBaCode(String baCode) {
        this.baCode = baCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    @Override
    public String toString() {
        return "EurekaForbesDemandReqModel{" +
                "josNo='" + josNo + '\'' +
                ", amount=" + amount +
                ", baCode='" + baCode + '\'' +
                ", custCode='" + custCode + '\'' +
                '}';
    }
}
