/*
 * Describes a corporate super-merchant's settings: a name, an id, a partner code, a set of boolean
 * switches and an int billerEnabledTo. The eight-argument constructor fills everything except
 * billerEnabledTo, which stays 0 until setBillerEnabledTo is called; the no-argument constructor
 * leaves every field at its default. Nothing ties the flags to one another, so any combination can
 * be stored.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class CorporateMasterModel {
    private String superMerchantName;
    /**
     * Integer rather than int, so an unset id is null, and unboxing it, as in int id =
     * getSuperMerchantId(), throws NullPointerException.
     */
    private Integer superMerchantId;
    /**
     * The boolean flags default to false; only constructor arguments or setters turn them on.
     */
    private boolean qrScanFlag;
    private boolean customerFlag;
    private boolean agentFlag;
    private boolean iciciClientFlag;
    /**
     * partnerCode and partnerFlag are set independently, so partnerFlag true with a null
     * partnerCode is accepted.
     */
    private String partnerCode;
    private boolean partnerFlag;
    /**
     * Not a constructor parameter and defaults to 0, so it has to be set separately after either
     * constructor.
     */
    private int billerEnabledTo;

    public CorporateMasterModel(String superMerchantName, Integer superMerchantId, boolean qrScanFlag, boolean customerFlag, boolean agentFlag, boolean iciciClientFlag, String partnerCode, boolean partnerFlag) {
        this.superMerchantName = superMerchantName;
        this.superMerchantId = superMerchantId;
        this.qrScanFlag = qrScanFlag;
        this.customerFlag = customerFlag;
        this.agentFlag = agentFlag;
        this.iciciClientFlag = iciciClientFlag;
        this.partnerCode = partnerCode;
        this.partnerFlag = partnerFlag;
    }

    public CorporateMasterModel() {

    }

    public int getBillerEnabledTo() {
        return billerEnabledTo;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public Integer getSuperMerchantId() {
        return superMerchantId;
    }

    public String getSuperMerchantName() {
        return superMerchantName;
    }

    /**
     * Boolean getters use the is prefix, so JavaBeans introspection reports properties named
     * agentFlag, customerFlag and so on.
     */
    public boolean isAgentFlag() {
        return agentFlag;
    }

    public boolean isCustomerFlag() {
        return customerFlag;
    }

    public boolean isIciciClientFlag() {
        return iciciClientFlag;
    }

    public boolean isPartnerFlag() {
        return partnerFlag;
    }

    public boolean isQrScanFlag() {
        return qrScanFlag;
    }

    public void setAgentFlag(boolean agentFlag) {
        this.agentFlag = agentFlag;
    }

    public void setBillerEnabledTo(int billerEnabledTo) {
        this.billerEnabledTo = billerEnabledTo;
    }

    public void setCustomerFlag(boolean customerFlag) {
        this.customerFlag = customerFlag;
    }

    public void setIciciClientFlag(boolean iciciClientFlag) {
        this.iciciClientFlag = iciciClientFlag;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerFlag(boolean partnerFlag) {
        this.partnerFlag = partnerFlag;
    }

    public void setQrScanFlag(boolean qrScanFlag) {
        this.qrScanFlag = qrScanFlag;
    }

    public void setSuperMerchantId(Integer superMerchantId) {
        this.superMerchantId = superMerchantId;
    }

    public void setSuperMerchantName(String superMerchantName) {
        this.superMerchantName = superMerchantName;
    }

    @Override
    public String toString() {
        return "CorporateMasterModel{" +
                "superMerchantName='" + superMerchantName + '\'' +
                ", superMerchantId=" + superMerchantId +
                ", qrScanFlag=" + qrScanFlag +
                ", customerFlag=" + customerFlag +
                ", agentFlag=" + agentFlag +
                ", iciciClientFlag=" + iciciClientFlag +
                ", partnerCode='" + partnerCode + '\'' +
                ", partnerFlag=" + partnerFlag +
                ", billerEnabledTo=" + billerEnabledTo +
                '}';
    }
}
