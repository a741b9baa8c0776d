/*
 * Holds eight values (bcLoginId, a latitude and longitude pair, agencyCode, mobileNumber,
 * corporateSuperMerchantId, referenceId and showDenominationsFlag) as a mutable bean with no
 * validation or other logic. It can be built empty and filled through setters, or filled at once
 * through the all-arguments constructor. Getters return the stored references unchanged, and
 * toString renders every field for logging. Every field is a String or a boxed number, so any of
 * them may be null.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class ReferenceModel {
    private String bcLoginId;
    /**
     * Latitude and longitude are Double objects, so null means not set, which differs from 0.0, a
     * real coordinate value.
     */
    private Double bcLatitude;
    private Double bcLongitude;
    private String agencyCode;
    private String mobileNumber;
    private Integer corporateSuperMerchantId;
    private String referenceId;
    /**
     * Kept as an Integer rather than a boolean; the class accepts any value, null included, and
     * gives no value a meaning of its own.
     */
    private Integer showDenominationsFlag;

    /**
     * Leaves every field null; callers must set the fields they need before reading them.
     */
    public ReferenceModel() {
    }

    /**
     * Arguments are stored in exactly this order; the two Double parameters sit side by side, so
     * passing longitude before latitude still compiles and silently swaps them.
     */
    public ReferenceModel(String bcLoginId, Double bcLatitude, Double bcLongitude, String agencyCode, String mobileNumber, Integer corporateSuperMerchantId, String referenceId, Integer showDenominationsFlag) {
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.agencyCode = agencyCode;
        this.mobileNumber = mobileNumber;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.referenceId = referenceId;
        this.showDenominationsFlag = showDenominationsFlag;
    }

    public String getAgencyCode() {
        return agencyCode;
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

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Integer getShowDenominationsFlag() {
        return showDenominationsFlag;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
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

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setShowDenominationsFlag(Integer showDenominationsFlag) {
        this.showDenominationsFlag = showDenominationsFlag;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not: bcLoginId "A1" and
        // bcLatitude 12.5 give bcLoginId='A1', bcLatitude=12.5, while a null String prints as
        // 'null', the same as the text "null".
        return "ReferenceModel{" +
                "bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", agencyCode='" + agencyCode + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", referenceId='" + referenceId + '\'' +
                ", showDenominationsFlag=" + showDenominationsFlag +
                '}';
    }
}
