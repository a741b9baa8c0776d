/*
 * Holds six values in a mutable holder filled by constructor or setters: three identifiers, a
 * name, a mobile number, a boxed drop amount and a boxed flag. Nothing is derived or validated, so
 * every field, the numeric ones included, may be null.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class UberCmsValidateResponseModel {

    /**
     * Spelled with a capital P, so its accessors are getFingPayTransactionId and
     * setFingPayTransactionId, unlike getFingpayTransactionId on UberCmsValidateOtpRequestModel;
     * copying the id between the two classes needs both spellings.
     */
    private String fingPayTransactionId;
    private String name;
    /**
     * Boxed Double, so it is null until set, and unboxing it to double throws a
     * NullPointerException in that case.
     */
    private Double dropAmount;
    private String referenceId;
    /**
     * Stored as a plain Integer with no range or meaning enforced here. A null flag must be
     * handled before it is compared with == against an int, because that comparison unboxes it.
     */
    private Integer showDenominationsFlag;
    private String mobileNumber;

    public UberCmsValidateResponseModel() {
    }

    public UberCmsValidateResponseModel(String fingPayTransactionId, String name, Double dropAmount, String referenceId, Integer showDenominationsFlag, String mobileNumber) {
        this.fingPayTransactionId = fingPayTransactionId;
        this.name = name;
        this.dropAmount = dropAmount;
        this.referenceId = referenceId;
        this.showDenominationsFlag = showDenominationsFlag;
        this.mobileNumber = mobileNumber;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public String getFingPayTransactionId() {
        return fingPayTransactionId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Integer getShowDenominationsFlag() {
        return showDenominationsFlag;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public void setFingPayTransactionId(String fingPayTransactionId) {
        this.fingPayTransactionId = fingPayTransactionId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setShowDenominationsFlag(Integer showDenominationsFlag) {
        this.showDenominationsFlag = showDenominationsFlag;
    }

    @Override
    public String toString() {
        return "UberCmsValidateResponseModel{" +
                "fingPayTransactionId='" + fingPayTransactionId + '\'' +
                ", name='" + name + '\'' +
                ", dropAmount=" + dropAmount +
                ", referenceId='" + referenceId + '\'' +
                ", showDenominationsFlag=" + showDenominationsFlag +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
