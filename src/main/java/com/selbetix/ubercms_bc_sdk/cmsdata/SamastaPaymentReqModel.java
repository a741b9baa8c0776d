package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class SamastaPaymentReqModel {
    private String agencyCode;
    private Double amount;
    private String mobileNumber;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private String otp;
    private String date;
    private String fingpayTransactionId;
    private Integer corporateSuperMerchantId;
    private Integer isCenter;
    private SamastaDemandData customerLoanData;
    private List<SamastaDemandData> customerData;
    private List<SamastaCenterSubmitData> samastaCenterDemand;
    private SamastaTokenDemand samastaTokenDemand;

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getMobileNumber() {
        return mobileNumber;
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

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setIsCenter(Integer isCenter) {
        this.isCenter = isCenter;
    }

    public void setCustomerLoanData(SamastaDemandData customerLoanData) {
        this.customerLoanData = customerLoanData;
    }

    public void setCustomerData(List<SamastaDemandData> customerData) {
        this.customerData = customerData;
    }

    public void setSamastaCenterDemand(List<SamastaCenterSubmitData> samastaCenterDemand) {
        this.samastaCenterDemand = samastaCenterDemand;
    }

    public void setSamastaTokenDemand(SamastaTokenDemand samastaTokenDemand) {
        this.samastaTokenDemand = samastaTokenDemand;
    }

    @Override
    public String toString() {
        return "SamastaPaymentReqModel{" +
                "agencyCode='" + agencyCode + '\'' +
                ", amount=" + amount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", otp='" + otp + '\'' +
                ", date='" + date + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", isCenter=" + isCenter +
                ", customerLoanData=" + customerLoanData +
                ", customerData=" + customerData +
                ", samastaCenterDemand=" + samastaCenterDemand +
                ", samastaTokenDemand=" + samastaTokenDemand +
                '}';
    }
}
