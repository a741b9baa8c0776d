/*
 * A mutable holder for one payment request: agency identity, amount, mobile number, BC login and
 * position, OTP, date, transaction and receipt references, and a corporate super-merchant id.
 * Callers fill it either all at once through the full constructor or field by field after the
 * no-argument constructor. Each getter returns exactly what was last stored, with no conversion or
 * checking. toString gives a readable dump of every field.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MuthootPaymentReqModel {

    private Integer agencyId;
    private String agencyCode;
    private String agencyName;
    private Double amount;
    private String mobileNumber;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private String otp;
    /**
     * The field name is capitalised, but its getter and setter are still getDate and setDate, so
     * the JavaBean property name is date.
     */
    private String Date;
    private String fingpayTransactionId;
    /**
     * This is a primitive int, so a request that never sets it reads as 0 rather than null. The
     * boxed fields around it stay null until set.
     */
    private int corporateSuperMerchantId;
    private String receiptNumber;
    private String receiptDate;

    /**
     * Leaves every reference field null and corporateSuperMerchantId at 0, for callers that fill
     * the object through the setters.
     */
    public MuthootPaymentReqModel() {
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getBcLatitude() {
        return bcLatitude;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public Double getBcLongitude() {
        return bcLongitude;
    }

    public int getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    /**
     * Returns the capitalised Date field, which the constructor's date parameter and setDate both
     * write.
     */
    public String getDate() {
        return Date;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    /**
     * The parameter is lower-case date and the field is Date, so the assignment needs no this
     * qualifier.
     */
    public void setDate(String date) {
        Date = date;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    /**
     * The arguments are positional and several neighbours share a type. Swapping otp and date, or
     * receiptNumber and receiptDate, compiles without error and silently stores each value in the
     * other field.
     */
    public MuthootPaymentReqModel(Integer agencyId, String agencyCode, String agencyName, Double amount, String mobileNumber, String bcLoginId, Double bcLatitude, Double bcLongitude, String otp, String date, String fingpayTransactionId, int corporateSuperMerchantId, String receiptNumber, String receiptDate) {
        this.agencyId = agencyId;
        this.agencyCode = agencyCode;
        this.agencyName = agencyName;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.otp = otp;
        Date = date;
        this.fingpayTransactionId = fingpayTransactionId;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.receiptNumber = receiptNumber;
        this.receiptDate = receiptDate;
    }

    @Override
    public String toString() {
        // Plain string concatenation is used, so a null field prints as the text null. For
        // example, an unset agencyCode appears as agencyCode='null'.
        return "MuthootPaymentReqModel{" +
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
