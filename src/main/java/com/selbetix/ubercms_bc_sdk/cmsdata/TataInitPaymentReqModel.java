/*
 * A mutable, serializable request bean carrying six values: three identifier strings, a Double
 * amount, an otp string and an Integer id. It is filled either through the setters after the
 * no-argument constructor, or all at once through the six-argument constructor. No member
 * validates or transforms what it stores.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.io.Serializable;

public class TataInitPaymentReqModel implements Serializable {
    private String fingpayTxnId;
    private String bcLoginId;
    private String mobileNumber;
    /**
     * This field and corporateSuperMerchantId are both boxed, so either may be null, and unboxing
     * a null getter result into a primitive throws NullPointerException.
     */
    private Double dropAmount;
    private String otp;
    private Integer corporateSuperMerchantId;

    public TataInitPaymentReqModel() {
    }

    public String getBcLoginId() {
        return this.bcLoginId;
    }

    public Integer getCorporateSuperMerchantId() {
        return this.corporateSuperMerchantId;
    }

    public Double getDropAmount() {
        return this.dropAmount;
    }

    public String getFingpayTxnId() {
        return this.fingpayTxnId;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public String getOtp() {
        return this.otp;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public void setFingpayTxnId(String fingpayTxnId) {
        this.fingpayTxnId = fingpayTxnId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, with strings in single quotes and numbers bare. A
        // request with only dropAmount 250.5 set prints fingpayTxnId='null', then
        // dropAmount=250.5, and ends with corporateSuperMerchantId=null}.
        StringBuilder builder = new StringBuilder();
        builder.append("TataInitPaymentReqModel{fingpayTxnId='");
        builder.append(this.fingpayTxnId);
        builder.append("', bcLoginId='");
        builder.append(this.bcLoginId);
        builder.append("', mobileNumber='");
        builder.append(this.mobileNumber);
        builder.append("', dropAmount=");
        builder.append(this.dropAmount);
        builder.append(", otp='");
        builder.append(this.otp);
        builder.append("', corporateSuperMerchantId=");
        builder.append(this.corporateSuperMerchantId);
        builder.append('}');
        return builder.toString();
    }

    /**
     * The first three parameters are all Strings, so swapping fingpayTxnId, bcLoginId and
     * mobileNumber compiles without complaint; the argument order must match the parameter list
     * exactly.
     */
    public TataInitPaymentReqModel(String fingpayTxnId, String bcLoginId, String mobileNumber, Double dropAmount, String otp, Integer corporateSuperMerchantId) {
        this.fingpayTxnId = fingpayTxnId;
        this.bcLoginId = bcLoginId;
        this.mobileNumber = mobileNumber;
        this.dropAmount = dropAmount;
        this.otp = otp;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }
}
