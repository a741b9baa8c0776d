package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class SvatantraPaymentRequestFromDeviceDataModel {
    private String mobileNumber;
    private Integer corporateSuperMerchantId;
    private Integer cutsomerDropFlag;
    private String date;
    private Double bcLatitude;
    private Double bcLongitude;
    private String bcLoginId;
    private Double dropAmount;
    private String groupCode;
    private String groupName;
    private String targetUserType;
    private String otp;
    private String fingpayTransactionId;
    private List<SvatantraDemandFetchResponseModel> requestedCustomersData;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setCutsomerDropFlag(Integer cutsomerDropFlag) {
        this.cutsomerDropFlag = cutsomerDropFlag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setRequestedCustomersData(List<SvatantraDemandFetchResponseModel> requestedCustomersData) {
        this.requestedCustomersData = requestedCustomersData;
    }

    @Override
    public String toString() {
        return "SvatantraPaymentRequestFromDeviceDataModel{" +
                "mobileNumber='" + mobileNumber + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", cutsomerDropFlag=" + cutsomerDropFlag +
                ", date='" + date + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", dropAmount=" + dropAmount +
                ", groupCode='" + groupCode + '\'' +
                ", groupName='" + groupName + '\'' +
                ", targetUserType='" + targetUserType + '\'' +
                ", otp='" + otp + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", requestedCustomersData=" + requestedCustomersData +
                '}';
    }
}
