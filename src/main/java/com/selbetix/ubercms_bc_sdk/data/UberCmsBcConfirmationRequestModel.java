/*
 * Holds one confirmation request as a reference id, a login id, an Integer flag and free-text
 * remarks. Callers build it with the four-argument constructor or with the no-arg constructor and
 * setters, and toString prints all four fields.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class UberCmsBcConfirmationRequestModel {
    private String referenceId;
    private String bcLoginId;
    /**
     * The flag is a boxed Integer, so null is possible and no range of values is checked here.
     */
    private Integer confirmationFlag;
    private String confirmationRemarks;

    /**
     * Arguments are assigned in parameter order; the two leading Strings can be swapped without a
     * compile error.
     */
    public UberCmsBcConfirmationRequestModel(String referenceId, String bcLoginId, Integer confirmationFlag, String confirmationRemarks) {
        this.referenceId = referenceId;
        this.bcLoginId = bcLoginId;
        this.confirmationFlag = confirmationFlag;
        this.confirmationRemarks = confirmationRemarks;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public Integer getConfirmationFlag() {
        return confirmationFlag;
    }

    public String getConfirmationRemarks() {
        return confirmationRemarks;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setConfirmationFlag(Integer confirmationFlag) {
        this.confirmationFlag = confirmationFlag;
    }

    public void setConfirmationRemarks(String confirmationRemarks) {
        this.confirmationRemarks = confirmationRemarks;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    @Override
    public String toString() {
        // The flag is printed unquoted, while the other three values are quoted.
        return "UberCmsBcConfirmationRequestModel{" +
                "referenceId='" + referenceId + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", confirmationFlag=" + confirmationFlag +
                ", confirmationRemarks='" + confirmationRemarks + '\'' +
                '}';
    }

    /**
     * Leaves all four fields null until setters are called.
     */
    public UberCmsBcConfirmationRequestModel() {
    }
}
