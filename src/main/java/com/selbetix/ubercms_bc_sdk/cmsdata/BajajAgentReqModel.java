/*
 * Pairs a String agentId with an Integer corporateSuperMerchantId. It has the same shape as the
 * sapCode request model in this package, with agentId as the String key.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BajajAgentReqModel {
    private String agentId;
    /**
     * Boxed, so an unset id stays null rather than 0.
     */
    private Integer corporateSuperMerchantId;

    @Override
    public String toString() {
        return "BajajAgentReqModel{" +
                "agentId='" + agentId + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                '}';
    }

    public BajajAgentReqModel(String agentId, Integer corporateSuperMerchantId) {
        this.agentId = agentId;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public BajajAgentReqModel() {
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }
}
