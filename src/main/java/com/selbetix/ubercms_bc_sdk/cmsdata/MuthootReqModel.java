/*
 * Carries a SAP code, a corporate super-merchant id and an agent flag as boxed values, so each can
 * stay null when not supplied.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MuthootReqModel {

    private String sapCode;
    private Integer corporateSuperMerchantId;
    /**
     * Set only through setAgentFlag. Neither constructor assigns it, so it stays null unless a
     * caller sets it.
     */
    private Integer agentFlag;

    /**
     * Leaves all three fields null.
     */
    public MuthootReqModel() {
    }

    public Integer getAgentFlag() {
        return agentFlag;
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setAgentFlag(Integer agentFlag) {
        this.agentFlag = agentFlag;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    /**
     * Fills sapCode and corporateSuperMerchantId only. agentFlag stays null, and toString then
     * shows agentFlag=null.
     */
    public MuthootReqModel(String sapCode, Integer corporateSuperMerchantId) {
        this.sapCode = sapCode;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    @Override
    public String toString() {
        return "MuthootReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", agentFlag=" + agentFlag +
                '}';
    }
}
