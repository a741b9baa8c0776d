/*
 * Request holding a sapCode and a corporateSuperMerchantId; it is built empty and filled through
 * setters, or given both values at construction, with no checks on either.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class HeroReqModel {
    private String sapCode;
    /**
     * Integer, so it is null when unset, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer corporateSuperMerchantId;

    public HeroReqModel() {}

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    @Override
    public String toString() {
        return "HeroReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                '}';
    }

    public HeroReqModel(String sapCode, Integer corporateSuperMerchantId) {
        this.sapCode = sapCode;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }
}
