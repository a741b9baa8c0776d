/*
 * Groups a transaction id, bcLoginId, mobile number, dropAmount, otp, corporate super merchant id
 * and txnRefNum in one mutable bean that implements Serializable. With only a no-argument
 * constructor, it is filled field by field through setters, and toString prints all seven values.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.io.Serializable;

/**
 * Every field is a String, Double or Integer, and all of these are Serializable, so default Java
 * serialization covers the whole object.
 */
public class ScanQrInitiatePaymentModel  implements Serializable
{

    private String fingpayTxnId;
    private String bcLoginId;
    private String mobileNumber;
    private Double dropAmount;
    /**
     * Held as a String, so leading zeros in a value such as "0421" are kept, unlike in a numeric
     * type.
     */
    private String otp;
    private Integer corporateSuperMerchantId;
    private String txnRefNum;

    /**
     * All fields start null until their setters are called.
     */
    public ScanQrInitiatePaymentModel()
    {
    }


    public String getBcLoginId() {
        return bcLoginId;
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public String getFingpayTxnId() {
        return fingpayTxnId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getTxnRefNum() {
        return txnRefNum;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    /**
     * dropAmount is stored as given; null, zero and negative values are all accepted.
     */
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

    public void setTxnRefNum(String txnRefNum) {
        this.txnRefNum = txnRefNum;
    }

    @Override
    public String toString() {
        // String values are quoted and dropAmount and corporateSuperMerchantId are not; a null
        // field prints as null.
        return "ScanQrInitiatePaymentModel{" +
                "fingpayTxnId='" + fingpayTxnId + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", dropAmount=" + dropAmount +
                ", otp='" + otp + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", txnRefNum='" + txnRefNum + '\'' +
                '}';
    }
}
