/*
 * Mutable request holder for a payment: agency identity, amount, mobile number, login id,
 * coordinates, a one-time code, a date, transaction and receipt identifiers, and a merchant id.
 * Numeric values use boxed Integer and Double, so each may be null to mean "not set". The
 * exception is corporateSuperMerchantId, a primitive int that defaults to 0. Values arrive through
 * the fourteen-argument constructor or through setters after the no-argument constructor, and
 * toString prints all of them.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class HeroPaymentReqModel {
    private Integer agencyId;
    private String agencyCode;
    private String agencyName;
    /**
     * Boxed Double, so null means no amount is set; because it is binary floating point, a value
     * like 0.1 is not held exactly.
     */
    private Double amount;
    private String mobileNumber;
    private String bcLoginId;
    /**
     * Latitude and longitude are boxed, so either one can be null independently; no range check
     * against -90..90 or -180..180 is made here.
     */
    private Double bcLatitude;
    private Double bcLongitude;
    private String otp;
    /**
     * Unlike the other fields, this name starts with a capital letter; its accessors are getDate
     * and setDate, and toString labels it "Date".
     */
    private String Date;
    private String fingpayTransactionId;
    /**
     * Primitive int, so an object built with the no-argument constructor reports 0 here rather
     * than null.
     */
    private int corporateSuperMerchantId;
    private String receiptNumber;
    private String receiptDate;

    public HeroPaymentReqModel() {
    }

    /**
     * Fourteen positional arguments, several of the same type (the Strings, the two Doubles), so a
     * misordered call still compiles; the lower-case parameter date is stored into the capitalised
     * field.
     */
    public HeroPaymentReqModel(Integer agencyId, String agencyCode, String agencyName, Double amount, String mobileNumber, String bcLoginId, Double bcLatitude, Double bcLongitude, String otp, String date, String fingpayTransactionId, int corporateSuperMerchantId, String receiptNumber, String receiptDate) {
        this.agencyId = agencyId;
        this.agencyCode = agencyCode;
        this.agencyName = agencyName;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.otp = otp;
        // No this. prefix is needed because Java names are case-sensitive, so the parameter date
        // and the field Date do not collide.
        Date = date;
        this.fingpayTransactionId = fingpayTransactionId;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.receiptNumber = receiptNumber;
        this.receiptDate = receiptDate;
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public Double getAmount() {
        return amount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public Double getBcLatitude() {
        return bcLatitude;
    }

    public Double getBcLongitude() {
        return bcLongitude;
    }

    public String getOtp() {
        return otp;
    }

    public String getDate() {
        return Date;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public int getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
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

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not; a null Integer or Double prints as null without
        // quotes, and the otp value is part of the output.
        return "HeroPaymentReqModel{" +
                "agencyId=" + agencyId +
                ", agencyCode='" + agencyCode + '\'' +
                ", agencyName='" + agencyName + '\'' +
                ", amount=" + amount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", otp='" + otp + '\'' +
                ", Date='" + Date + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", receiptNumber='" + receiptNumber + '\'' +
                ", receiptDate='" + receiptDate + '\'' +
                '}';
    }

}
