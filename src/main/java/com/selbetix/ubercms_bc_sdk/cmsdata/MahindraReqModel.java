/*
 * Carries one text code and three boxed Integer fields through getters, setters and a toString.
 * Because the numeric fields are Integer rather than int, each can be null.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MahindraReqModel {


    private String sapCode;

    private Integer corporateSuperMerchantId;

    private Integer customerFlag;

    private Integer agentFlag;

    /**
     * Sets only three of the four fields. agentFlag stays null until setAgentFlag runs, so new
     * MahindraReqModel("A1", 5, 1) prints "agentFlag=null".
     */
    public MahindraReqModel(String sapCode, Integer corporateSuperMerchantId, Integer customerFlag) {
        this.sapCode = sapCode;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.customerFlag = customerFlag;

    }

    public MahindraReqModel() {
    }

    /**
     * Can return null. Assigning the result to an int unboxes it and throws NullPointerException
     * when the flag was never set.
     */
    public Integer getAgentFlag() {
        return agentFlag;
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public Integer getCustomerFlag() {
        return customerFlag;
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

    public void setCustomerFlag(Integer customerFlag) {
        this.customerFlag = customerFlag;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    @Override
    public String toString() {
        return "MahindraReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", customerFlag=" + customerFlag +
                ", agentFlag=" + agentFlag +
                '}';
    }
}
