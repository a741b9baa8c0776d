package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class BbpsFetchBillRequestModelM {
    private String billerId;
    private AgentDeviceInfo agentDeviceInfo;
    private CustomerInfo customerInfo;
    private List<BillerInputParamModelM> billerInputParams;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setAgentDeviceInfo(AgentDeviceInfo agentDeviceInfo) {
        this.agentDeviceInfo = agentDeviceInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setBillerInputParams(List<BillerInputParamModelM> billerInputParams) {
        this.billerInputParams = billerInputParams;
    }

    @Override
    public String toString() {
        return "BbpsFetchBillRequestModelM{" +
                "billerId='" + billerId + '\'' +
                ", agentDeviceInfo=" + agentDeviceInfo +
                ", customerInfo=" + customerInfo +
                ", billerInputParams=" + billerInputParams +
                '}';
    }
}
