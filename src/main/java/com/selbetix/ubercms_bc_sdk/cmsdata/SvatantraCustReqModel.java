/*
 * Holds three request values, set through setters or the positional constructor and read back
 * through getters, with no checking of any of them.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraCustReqModel {
    private String groupCode;
    /**
     * Boxed Integer, so it is null until set; unboxing it into an int while null throws
     * NullPointerException.
     */
    private Integer corporateSuperMerchantId;
    private String targetUserType;

    public SvatantraCustReqModel() {
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    @Override
    public String toString() {
        return "SvatantraCustReqModel{" +
                "groupCode='" + groupCode + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", targetUserType='" + targetUserType + '\'' +
                '}';
    }

    /**
     * groupCode and targetUserType are both Strings, so passing them in reverse order compiles and
     * stores each one in the other's field.
     */
    public SvatantraCustReqModel(String groupCode, Integer corporateSuperMerchantId, String targetUserType) {
        this.groupCode = groupCode;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.targetUserType = targetUserType;
    }
}
