/*
 * Holds ten values of a request that pairs an otp with an amount, depositor details, a coordinate
 * pair and two Integer ids, as a mutable bean. Callers either pass all ten values to the full
 * constructor or start from the no-arg constructor and fill fields through setters. Nothing here
 * validates, trims or converts a value. All seven fields of the otp response model in this package
 * also appear here, but merchantId is a String in this class and an Integer there, so copying it
 * across needs an explicit parse.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class AdaniOtpRequestModel {
    private String merchantId;
    private String amount;
    private String depositorMobileNumber;
    private String requestRemarks;
    private String depositorName;
    /**
     * fpPkId, latitude, longitude and billDetailsfpPkId are boxed, so a field that was never set
     * stays null rather than 0, and toString prints it as null.
     */
    private Integer fpPkId;
    private Double latitude;
    private Double longitude;
    private String otp;
    private Integer billDetailsfpPkId;

    @Override
    public String toString() {
        return "AdaniOtpRequestModel{" +
                "merchantId='" + merchantId + '\'' +
                ", amount='" + amount + '\'' +
                ", depositorMobileNumber='" + depositorMobileNumber + '\'' +
                ", requestRemarks='" + requestRemarks + '\'' +
                ", depositorName='" + depositorName + '\'' +
                ", fpPkId=" + fpPkId +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", otp='" + otp + '\'' +
                ", billDetailsfpPkId=" + billDetailsfpPkId +
                '}';
    }

    /**
     * Arguments bind only by position, and the first five are all Strings. Swapping amount and
     * depositorMobileNumber still compiles and silently stores each value in the other field.
     */
    public AdaniOtpRequestModel(String merchantId, String amount, String depositorMobileNumber, String requestRemarks, String depositorName, Integer fpPkId, Double latitude, Double longitude, String otp, Integer billDetailsfpPkId) {
        this.merchantId = merchantId;
        this.amount = amount;
        this.depositorMobileNumber = depositorMobileNumber;
        this.requestRemarks = requestRemarks;
        this.depositorName = depositorName;
        this.fpPkId = fpPkId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.otp = otp;
        this.billDetailsfpPkId = billDetailsfpPkId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDepositorMobileNumber() {
        return depositorMobileNumber;
    }

    public void setDepositorMobileNumber(String depositorMobileNumber) {
        this.depositorMobileNumber = depositorMobileNumber;
    }

    public String getRequestRemarks() {
        return requestRemarks;
    }

    public void setRequestRemarks(String requestRemarks) {
        this.requestRemarks = requestRemarks;
    }

    public String getDepositorName() {
        return depositorName;
    }

    public void setDepositorName(String depositorName) {
        this.depositorName = depositorName;
    }

    public Integer getFpPkId() {
        return fpPkId;
    }

    public void setFpPkId(Integer fpPkId) {
        this.fpPkId = fpPkId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public Integer getBillDetailsfpPkId() {
        return billDetailsfpPkId;
    }

    public void setBillDetailsfpPkId(Integer billDetailsfpPkId) {
        this.billDetailsfpPkId = billDetailsfpPkId;
    }

    /**
     * Leaves every field null, for callers that set values one at a time.
     */
    public AdaniOtpRequestModel() {
    }
}
