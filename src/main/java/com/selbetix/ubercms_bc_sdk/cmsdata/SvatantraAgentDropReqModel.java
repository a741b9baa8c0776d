package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class SvatantraAgentDropReqModel {
    private String agentLoginId;
    private Double amount;
    private String mobileNumber;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private String tokenNumber;
    private Integer corporateSuperMerchantId;
    private String date;
    private String fingpayTransactionId;
    private List<SvatantraDemandData> customerLoanDataList;

    public void setAgentLoginId(String agentLoginId) {
        this.agentLoginId = agentLoginId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setTokenNumber(String tokenNumber) {
        this.tokenNumber = tokenNumber;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public List<SvatantraDemandData> getCustomerLoanDataList() {
        return customerLoanDataList;
    }

    public void setCustomerLoanDataList(List<SvatantraDemandData> customerLoanDataList) {
        this.customerLoanDataList = customerLoanDataList;
    }

    @Override
    public String toString() {
        return "SvatantraAgentDropReqModel{" +
                "agentLoginId='" + agentLoginId + '\'' +
                ", amount=" + amount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", tokenNumber='" + tokenNumber + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", date='" + date + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", customerLoanDataList=" + customerLoanDataList +
                '}';
    }
}
