package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraAgentReqModel {
    private String tokenNumber;

    public void setTokenNumber(String tokenNumber) {
        this.tokenNumber = tokenNumber;
    }

    @Override
    public String toString() {
        return "SvatantraAgentReqModel{" +
                "tokenNumber='" + tokenNumber + '\'' +
                '}';
    }
}
