package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class LAndTMicroFinanceDemandData {
    private String mobileNumber;
    private List<PayworldAttribute> inputs;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public List<PayworldAttribute> getInputs() {
        return inputs;
    }

    public void setInputs(List<PayworldAttribute> inputs) {
        this.inputs = inputs;
    }

    @Override
    public String toString() {
        return "LAndTMicroFinanceDemandData{" +
                "mobileNumber='" + mobileNumber + '\'' +
                ", inputs=" + inputs +
                '}';
    }
}
