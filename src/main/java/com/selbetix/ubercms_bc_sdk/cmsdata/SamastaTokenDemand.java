/*
 * Holds the nine values of the response object sketched above, with field names matching its keys.
 * The fields are public and also have getters and setters, so code may read or write through
 * either path and both reach the same storage. The eight-argument constructor sets every field
 * except customerName, which stays null until setCustomerName is called or the field is assigned
 * directly.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

// {"customerName":"example","status":"example","response":false,"depositAmount":0,"depositTokenStatus":"example","responseMsg":"example","ourBranchID":"example","errorCode":"example","tokenID":"example"}
public class SamastaTokenDemand  {
    public String customerName;
    public String status;
    /**
     * response and depositAmount are primitives, so a fresh or partly filled object reports false
     * and 0.0, and a missing value cannot be told apart from a real false or zero.
     */
    public boolean response;
    public double depositAmount;
    public String depositTokenStatus;
    public String responseMsg;
    public String ourBranchID;
    public String errorCode;
    public String tokenID;

    public String getCustomerName() {
        return customerName;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public String getDepositTokenStatus() {
        return depositTokenStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getOurBranchID() {
        return ourBranchID;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getStatus() {
        return status;
    }

    public String getTokenID() {
        return tokenID;
    }

    public boolean isResponse() {
        return response;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDepositTokenStatus(String depositTokenStatus) {
        this.depositTokenStatus = depositTokenStatus;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setOurBranchID(String ourBranchID) {
        this.ourBranchID = ourBranchID;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    @Override
    public String toString() {
        // Prints customerName last although it is declared first, and quotes only the String
        // fields. Right after the eight-argument constructor it shows customerName='null'.
        return "SamastaTokenDemand{" +
                "status='" + status + '\'' +
                ", response=" + response +
                ", depositAmount=" + depositAmount +
                ", depositTokenStatus='" + depositTokenStatus + '\'' +
                ", responseMsg='" + responseMsg + '\'' +
                ", ourBranchID='" + ourBranchID + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", tokenID='" + tokenID + '\'' +
                ", customerName='" + customerName + '\'' +
                '}';
    }

    /**
     * Takes the eight values positionally. status and the five Strings after depositAmount share
     * one type, so a misplaced one compiles silently and lands in the wrong field.
     */
    public SamastaTokenDemand(String status, boolean response, double depositAmount, String depositTokenStatus, String responseMsg, String ourBranchID, String errorCode, String tokenID) {
        this.status = status;
        this.response = response;
        this.depositAmount = depositAmount;
        this.depositTokenStatus = depositTokenStatus;
        this.responseMsg = responseMsg;
        this.ourBranchID = ourBranchID;
        this.errorCode = errorCode;
        this.tokenID = tokenID;
    }

    /**
     * Leaves every String null, response false and depositAmount 0.0.
     */
    public SamastaTokenDemand() {
    }
}
