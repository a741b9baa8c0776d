/*
 * Collects one set of response fields in a plain mutable bean: agent login id and name,
 * dropAmount, corporate response and remarks, a transaction id, status code and error message,
 * bcLoginId with location, remarks, address, phone, IP and device values, parent, branch and super
 * merchant names, a timestamp, corporate user ids, branch code, super merchant id, id, custId,
 * applId, customer name and merchantTxnId. It has only a no-argument constructor, so every field
 * starts null and is filled through setters. Getters return the stored values unchanged, and
 * toString lists every field in declaration order.
 */
package com.selbetix.ubercms_bc_sdk.data;

/**
 * No equals or hashCode is defined, so two instances holding identical values are still unequal
 * under equals, and sets or maps treat them as distinct keys.
 */
public class TataAgentPostResponseModel {
    private String agentLoginId;
    private String agentLoginName;
    /**
     * dropAmount is a Double that may be null; a missing amount is not the same as 0.0.
     */
    private Double dropAmount;
    private String corporateResponse;
    private String corporateRemarks;
    private String fingpayTransactionId;
    /**
     * statusCode is text, so "0" and "00" are different values, and comparisons must use equals
     * rather than ==, which compares references.
     */
    private String statusCode;
    /**
     * errorMessage and statusCode are independent fields; nothing here keeps them consistent with
     * each other.
     */
    private String errorMessage;
    private String bcLoginId;
    /**
     * Coordinates are boxed Doubles, so either one may be null while the other is set.
     */
    private Double bcLatitude;
    private Double bcLongitude;
    private String bcRemarks;
    private String bcAddress;
    private String bcPhoneNumber;
    /**
     * IP address, device and phone values are plain Strings with no format checks, stored exactly
     * as the setter receives them.
     */
    private String bcIpAddress;
    private String bcDeviceImei;
    private String parentName;
    private String branchName;
    private String superMerchantName;
    /**
     * transactionTimestamp is kept as text and never parsed here, so its format is whatever was
     * set, and sorting these strings orders them by characters rather than by time.
     */
    private String transactionTimestamp;
    private String corporateUserId;
    private String corporateUserLoginId;
    private String branchCode;
    /**
     * superMerchantId and id are Integers, so they may be null, and unboxing a null one into an
     * int throws NullPointerException.
     */
    private Integer superMerchantId;
    private Integer id;
    private String custId;
    private String applId;
    private String customerName;
    /**
     * merchantTxnId and fingpayTransactionId are separate fields; nothing here links them or
     * checks one against the other.
     */
    private String merchantTxnId;

    /**
     * Every field is null after construction.
     */
    public TataAgentPostResponseModel() {
    }

    /**
     * Getters and setters are ordered alphabetically, unlike the fields; toString follows the
     * field order instead.
     */
    public String getAgentLoginId() {
        return agentLoginId;
    }

    public String getAgentLoginName() {
        return agentLoginName;
    }

    public String getApplId() {
        return applId;
    }

    public String getBcAddress() {
        return bcAddress;
    }

    public String getBcDeviceImei() {
        return bcDeviceImei;
    }

    public String getBcIpAddress() {
        return bcIpAddress;
    }

    public Double getBcLatitude() {
        return bcLatitude;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public Double getBcLongitude() {
        return bcLongitude;
    }

    public String getBcPhoneNumber() {
        return bcPhoneNumber;
    }

    public String getBcRemarks() {
        return bcRemarks;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCorporateRemarks() {
        return corporateRemarks;
    }

    public String getCorporateResponse() {
        return corporateResponse;
    }

    public String getCorporateUserId() {
        return corporateUserId;
    }

    public String getCorporateUserLoginId() {
        return corporateUserLoginId;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    /**
     * Returns null when setId was never called, unlike an int id, which would read as 0.
     */
    public Integer getId() {
        return id;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public Integer getSuperMerchantId() {
        return superMerchantId;
    }

    public String getSuperMerchantName() {
        return superMerchantName;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    /**
     * Setters store the given value as is, with no trimming, format check or null guard.
     */
    public void setAgentLoginId(String agentLoginId) {
        this.agentLoginId = agentLoginId;
    }

    public void setAgentLoginName(String agentLoginName) {
        this.agentLoginName = agentLoginName;
    }

    public void setApplId(String applId) {
        this.applId = applId;
    }

    public void setBcAddress(String bcAddress) {
        this.bcAddress = bcAddress;
    }

    public void setBcDeviceImei(String bcDeviceImei) {
        this.bcDeviceImei = bcDeviceImei;
    }

    public void setBcIpAddress(String bcIpAddress) {
        this.bcIpAddress = bcIpAddress;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setBcPhoneNumber(String bcPhoneNumber) {
        this.bcPhoneNumber = bcPhoneNumber;
    }

    public void setBcRemarks(String bcRemarks) {
        this.bcRemarks = bcRemarks;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCorporateRemarks(String corporateRemarks) {
        this.corporateRemarks = corporateRemarks;
    }

    public void setCorporateResponse(String corporateResponse) {
        this.corporateResponse = corporateResponse;
    }

    public void setCorporateUserId(String corporateUserId) {
        this.corporateUserId = corporateUserId;
    }

    public void setCorporateUserLoginId(String corporateUserLoginId) {
        this.corporateUserLoginId = corporateUserLoginId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    /**
     * Accepts null, which clears a previously set id.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuperMerchantId(Integer superMerchantId) {
        this.superMerchantId = superMerchantId;
    }

    public void setSuperMerchantName(String superMerchantName) {
        this.superMerchantName = superMerchantName;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    @Override
    public String toString() {
        // Quotes every String value but not dropAmount, the coordinates, superMerchantId or id; a
        // field added to the class must also be added here by hand, or it will not appear in the
        // output.
        return "TataAgentPostResponseModel{" +
                "agentLoginId='" + agentLoginId + '\'' +
                ", agentLoginName='" + agentLoginName + '\'' +
                ", dropAmount=" + dropAmount +
                ", corporateResponse='" + corporateResponse + '\'' +
                ", corporateRemarks='" + corporateRemarks + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", bcRemarks='" + bcRemarks + '\'' +
                ", bcAddress='" + bcAddress + '\'' +
                ", bcPhoneNumber='" + bcPhoneNumber + '\'' +
                ", bcIpAddress='" + bcIpAddress + '\'' +
                ", bcDeviceImei='" + bcDeviceImei + '\'' +
                ", parentName='" + parentName + '\'' +
                ", branchName='" + branchName + '\'' +
                ", superMerchantName='" + superMerchantName + '\'' +
                ", transactionTimestamp='" + transactionTimestamp + '\'' +
                ", corporateUserId='" + corporateUserId + '\'' +
                ", corporateUserLoginId='" + corporateUserLoginId + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", superMerchantId=" + superMerchantId +
                ", id=" + id +
                ", custId='" + custId + '\'' +
                ", applId='" + applId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", merchantTxnId='" + merchantTxnId + '\'' +
                '}';
    }
}
