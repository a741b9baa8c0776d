package com.selbetix.ubercms_bc_sdk.cmsdata;

public class EurekaForbesDemandFetchRequestModel {
    private String empCode;
    private String paymentType;
    private String lastSO;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setLastSO(String lastSO) {
        this.lastSO = lastSO;
    }

    @Override
    public String toString() {
        return "EurekaForbesDemandFetchRequestModel{" +
                "empCode='" + empCode + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", lastSO='" + lastSO + '\'' +
                '}';
    }
}
