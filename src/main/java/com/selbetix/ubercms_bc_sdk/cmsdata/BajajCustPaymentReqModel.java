/*
 * Carries a payment request: String custId and applId, a Double amount, a mobile number, a login
 * id with Double coordinates, an Integer bflId, otp, a date string and a transaction id. It shares
 * the amount, mobile, login, coordinate, otp, Date and transaction fields with the agency payment
 * request model in this package. It differs in naming the payer by custId, applId and bflId rather
 * than agency fields, and its full constructor takes otp where that one does not.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BajajCustPaymentReqModel {
    private String custId;
    private String applId;
    /**
     * A boxed Double, so 250.5 prints as amount=250.5 without quotes and an unset amount prints as
     * amount=null.
     */
    private Double amount;
    private String mobileNumber;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private Integer bflId;
    private String otp;
    /**
     * Kept as a String, so no date format is enforced: whatever text is passed is stored and
     * returned by getDate unchanged.
     */
    private String Date;
    private String fingpayTransactionId;

    @Override
    public String toString() {
        return "BajajCustPaymentReqModel{" +
                "custId='" + custId + '\'' +
                ", applId='" + applId + '\'' +
                ", amount=" + amount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", bflId=" + bflId +
                ", otp='" + otp + '\'' +
                ", Date='" + Date + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                '}';
    }

    /**
     * There are eleven positional parameters, seven of them Strings and three Doubles. Two
     * arguments of the same type can therefore be swapped, such as otp and date or bcLatitude and
     * bcLongitude, and the call still compiles.
     */
    public BajajCustPaymentReqModel(String custId, String applId, Double amount, String mobileNumber, String bcLoginId, Double bcLatitude, Double bcLongitude, Integer bflId, String otp, String date, String fingpayTransactionId) {
        this.custId = custId;
        this.applId = applId;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.bflId = bflId;
        this.otp = otp;
        // The field is Date and the parameter is date; because the names differ in case, this bare
        // assignment reaches the field without this.
        Date = date;
        this.fingpayTransactionId = fingpayTransactionId;
    }

    /**
     * Leaves every field null, so a value set later through setDate or setOtp is the only one
     * present.
     */
    public BajajCustPaymentReqModel() {
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getApplId() {
        return applId;
    }

    public void setApplId(String applId) {
        this.applId = applId;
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

    public Integer getBflId() {
        return bflId;
    }

    public void setBflId(Integer bflId) {
        this.bflId = bflId;
    }

    public String getOtp() {
        return otp;
    }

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
