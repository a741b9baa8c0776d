/*
 * Holds one response record of thirteen values with getters, setters and a toString. The values
 * are eleven strings, a Boolean status and an Integer id, so every field can be null. The amount
 * and loanDate fields stay as raw text and are never parsed here. Unlike the two post models in
 * this package, the class does not implement Parcelable.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MidlandAgentResponseModel {


    private String sapCode;

    private String employeeName;

    private String mobileNumber;

    private String branchCode;

    private String branchName;

    private String emailId;

    private String loanDate;

    /**
     * Kept as a String, and nothing here parses it. A caller that needs a number must convert it:
     * Double.parseDouble throws NullPointerException for null and NumberFormatException for
     * non-numeric text.
     */
    private String amount;

    private String errorCode;

    private String errorMessage;

    /**
     * A boxed Boolean has three states: true, false and null. Writing if (getStatus()) unboxes the
     * value and throws on null, whereas Boolean.TRUE.equals(getStatus()) treats null as false.
     */
    private Boolean status;

    private String vpaId;

    /**
     * A boxed Integer that stays null unless the constructor or setDigitalPayId supplies a value.
     * Unboxing it to int throws NullPointerException in that case.
     */
    private Integer digitalPayId;

    /**
     * Assigns all thirteen arguments in order with no checks. Eleven of them are Strings, so
     * misordered arguments compile and land in the wrong fields.
     */
    public MidlandAgentResponseModel(String sapCode, String employeeName, String mobileNumber,
                                     String branchCode, String branchName, String emailId,
                                     String loanDate, String amount, String errorCode,
                                     String errorMessage, Boolean status, String vpaId, Integer digitalPayId) {
        this.sapCode = sapCode;
        this.employeeName = employeeName;
        this.mobileNumber = mobileNumber;
        this.branchCode = branchCode;
        this.branchName = branchName;
        this.emailId = emailId;
        this.loanDate = loanDate;
        this.amount = amount;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.status = status;
        this.vpaId = vpaId;
        this.digitalPayId = digitalPayId;
    }

    /**
     * Leaves all thirteen fields null, including status and digitalPayId, until the setters run.
     */
    public MidlandAgentResponseModel() {
    }

    public String getAmount() {
        return amount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public Integer getDigitalPayId() {
        return digitalPayId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSapCode() {
        return sapCode;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getVpaId() {
        return vpaId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setDigitalPayId(Integer digitalPayId) {
        this.digitalPayId = digitalPayId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setVpaId(String vpaId) {
        this.vpaId = vpaId;
    }

    @Override
    public String toString() {
        // Single-quotes the string fields but prints status and digitalPayId bare. An unset string
        // therefore shows as 'null', while an unset status shows as null without quotes.
        return "MidlandAgentResponseModel{" +
                "sapCode='" + sapCode + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchName='" + branchName + '\'' +
                ", emailId='" + emailId + '\'' +
                ", loanDate='" + loanDate + '\'' +
                ", amount='" + amount + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", status=" + status +
                ", vpaId='" + vpaId + '\'' +
                ", digitalPayId=" + digitalPayId +
                '}';
    }
}
