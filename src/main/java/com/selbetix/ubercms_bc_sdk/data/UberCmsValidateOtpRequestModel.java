/*
 * Groups four strings, referenceId, fingpayTransactionId, bcLoginId and otp, in a mutable holder
 * filled by constructor or setters; nothing checks their format, their length or whether they are
 * null.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class UberCmsValidateOtpRequestModel {

    private String referenceId;
    private String fingpayTransactionId;
    private String bcLoginId;
    private String otp;

    public UberCmsValidateOtpRequestModel() {
    }

    public UberCmsValidateOtpRequestModel(String referenceId, String fingpayTransactionId, String bcLoginId, String otp) {
        this.referenceId = referenceId;
        this.fingpayTransactionId = fingpayTransactionId;
        this.bcLoginId = bcLoginId;
        this.otp = otp;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public String getOtp() {
        return otp;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * Writes all four fields, the otp value included, each between single quotes. A null field
     * therefore shows as 'null' and cannot be told apart from the string null in the output.
     */
    @Override
    public String toString() {
        return "UberCmsValidateOtpRequestModel{" +
                "referenceId='" + referenceId + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", otp='" + otp + '\'' +
                '}';
    }
}
