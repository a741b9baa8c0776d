/*
 * Pairs a String sapCode with an Integer corporateSuperMerchantId in a two-field request bean with
 * constructors, accessors and toString.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class AmulReqModel {
    private String sapCode;
    /**
     * Boxed, so null marks an id that was never set.
     */
    private Integer corporateSuperMerchantId;

    @Override
    public String toString() {
        return "AmulReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                '}';
    }

    public AmulReqModel(String sapCode, Integer corporateSuperMerchantId) {
        this.sapCode = sapCode;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public AmulReqModel() {
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }
}
