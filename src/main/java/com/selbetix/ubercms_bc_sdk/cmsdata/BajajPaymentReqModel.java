/*
 * Carries a payment request identified by agency fields (Integer agencyId, agencyCode, agencyName)
 * rather than customer ids, along with amount, mobile number, login id, coordinates, otp, a date
 * string and a transaction id. Its full constructor takes ten values and none of them is an otp,
 * so only setOtp gives that field a value. The no-arg constructor plus setters is the other way to
 * build one.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BajajPaymentReqModel {
    /**
     * agencyId is an Integer here, while both agency response models in this package hold it as a
     * String, so copying it across needs a parse.
     */
    private Integer agencyId;
    private String agencyCode;
    private String agencyName;
    /**
     * A boxed Double: 99.0 prints as amount=99.0, and an unset amount prints as amount=null.
     */
    private Double amount;
    private String mobileNumber;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private String otp;
    /**
     * The accessors are getDate and setDate, and because the parameter differs only in case, it
     * reaches this capitalised field without this.
     */
    private String Date;
    private String fingpayTransactionId;

    @Override
    public String toString() {
        return "BajajPaymentReqModel{" +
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
                '}';
    }

    /**
     * Ten positional parameters with no otp among them. The two Strings after bcLongitude are date
     * and then the transaction id, so swapping them compiles and stores each in the other's field.
     */
    public BajajPaymentReqModel(Integer agencyId, String agencyCode, String agencyName, Double amount, String mobileNumber, String bcLoginId, Double bcLatitude, Double bcLongitude, String date, String fingpayTransactionId) {
        this.agencyId = agencyId;
        this.agencyCode = agencyCode;
        this.agencyName = agencyName;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        // otp is not a constructor parameter; the field keeps its current value
        this.otp = otp;
        Date = date;
        this.fingpayTransactionId = fingpayTransactionId;
    }

    /**
     * Leaves all eleven fields null.
     */
    public BajajPaymentReqModel() {
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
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

    public String getBcLoginId() {
        return bcLoginId;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public Double getBcLatitude() {
        return bcLatitude;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public Double getBcLongitude() {
        return bcLongitude;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public String getOtp() {
        return otp;
    }

    /**
     * The only place otp is written, since neither constructor assigns it a passed value.
     */
    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }
}
