/*
 * Holds the seven values of the request object sketched above, one field per key with matching
 * names. It is filled either through setters after the empty constructor or all at once through
 * the positional constructor, and read back through getters; no method checks or relates the
 * values.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

//{"sapCode":"example","corporateSuperMerchantId":0,"customerFlag":0,"loanFetchType":0,"branchId":"example","centerId":"example","tokenId":"example"}

public class SamastaCustTokenCenterReqModel {
    private String sapCode;
    /**
     * The three Integer fields are boxed, so each stays null until set, and unboxing a null one
     * into an int throws NullPointerException. customerFlag is an Integer here, whereas
     * SendOtpModel stores its customerFlag as a primitive boolean, so one cannot be assigned to
     * the other directly.
     */
    private Integer corporateSuperMerchantId;
    private Integer customerFlag;
    private Integer loanFetchType;
    private String branchId;
    private String centerId;
    private String tokenId;

    public SamastaCustTokenCenterReqModel() {
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCenterId() {
        return centerId;
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public Integer getCustomerFlag() {
        return customerFlag;
    }

    public Integer getLoanFetchType() {
        return loanFetchType;
    }

    public String getSapCode() {
        return sapCode;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setCustomerFlag(Integer customerFlag) {
        this.customerFlag = customerFlag;
    }

    public void setLoanFetchType(Integer loanFetchType) {
        this.loanFetchType = loanFetchType;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public String toString() {
        // Quotes the four String fields and leaves the three Integers bare, so a missing branchId
        // prints as branchId='null' and a missing customerFlag as customerFlag=null.
        return "SamastaCustTokenCenterReqModel{" +
                "sapCode='" + sapCode + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", customerFlag=" + customerFlag +
                ", loanFetchType=" + loanFetchType +
                ", branchId='" + branchId + '\'' +
                ", centerId='" + centerId + '\'' +
                ", tokenId='" + tokenId + '\'' +
                '}';
    }

    /**
     * Parameters follow field order: three adjacent Integers come after sapCode and the last three
     * are adjacent Strings, so a swapped pair within either run compiles without complaint.
     */
    public SamastaCustTokenCenterReqModel(String sapCode, Integer corporateSuperMerchantId, Integer customerFlag, Integer loanFetchType, String branchId, String centerId, String tokenId) {
        this.sapCode = sapCode;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.customerFlag = customerFlag;
        this.loanFetchType = loanFetchType;
        this.branchId = branchId;
        this.centerId = centerId;
        this.tokenId = tokenId;
    }
}
