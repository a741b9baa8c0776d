/*
 * Holds the inputs for one lookup request: a loan account number, an Integer flag, a batch id, an
 * id whose name starts with a lower-case m, a mobile number and an email id. Callers fill it
 * either through the six-argument constructor or through the no-arg constructor followed by
 * setters.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class TataCapitalsDemandFetchReqModel {
    private String loanAccountNumber;
    /**
     * isCustomer is a boxed Integer, so it can be null; unboxing getIsCustomer() into an int then
     * throws a NullPointerException.
     */
    private Integer isCustomer;
    private String batchId;
    /**
     * The accessors for this field are getmCollectId and setmCollectId, keeping the lower-case m
     * after get and set.
     */
    private String mCollectId;
    private String mobileNumber;
    private String emailId;

    /**
     * Five of the six parameters are Strings, so swapping two of them in a call still compiles;
     * the argument order must match the parameter order here.
     */
    public TataCapitalsDemandFetchReqModel(String loanAccountNumber, Integer isCustomer, String batchId, String mCollectId, String mobileNumber, String emailId) {
        this.loanAccountNumber = loanAccountNumber;
        this.isCustomer = isCustomer;
        this.batchId = batchId;
        this.mCollectId = mCollectId;
        this.mobileNumber = mobileNumber;
        this.emailId = emailId;
    }

    /**
     * Leaves every field null, including isCustomer.
     */
    public TataCapitalsDemandFetchReqModel() {
    }

    public String getBatchId() {
        return batchId;
    }

    public String getEmailId() {
        return emailId;
    }

    public Integer getIsCustomer() {
        return isCustomer;
    }

    public String getLoanAccountNumber() {
        return loanAccountNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getmCollectId() {
        return mCollectId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setIsCustomer(Integer isCustomer) {
        this.isCustomer = isCustomer;
    }

    public void setLoanAccountNumber(String loanAccountNumber) {
        this.loanAccountNumber = loanAccountNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setmCollectId(String mCollectId) {
        this.mCollectId = mCollectId;
    }

    @Override
    public String toString() {
        // isCustomer is printed without quotes since it is a number, while the String fields are
        // quoted.
        return "TataCapitalsDemandFetchReqModel{" +
                "loanAccountNumber='" + loanAccountNumber + '\'' +
                ", isCustomer=" + isCustomer +
                ", batchId='" + batchId + '\'' +
                ", mCollectId='" + mCollectId + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", emailId='" + emailId + '\'' +
                '}';
    }
}
