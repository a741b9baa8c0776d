/*
 * Holds one payment result record as twenty-nine independent fields with no logic linking them.
 * Values come in either one by one through the setters after the no-argument constructor, or all
 * at once through the positional constructor. They go out through the getters or as a single
 * toString dump. No setter checks its argument, so any combination of values is accepted, all null
 * included. Field names and their declared order match the keys of the sample object above one to
 * one; the full constructor and toString follow that order, while the getters and setters are
 * sorted alphabetically.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

// {"agentLoginId":null,"agentLoginName":null,"dropAmount":null,"corporateResponse":"example","corporateRemarks":"example","fingpayTransactionId":"example","statusCode":"example","errorMessage":"example","bcLoginId":"example","bcLatitude":null,"bcLongitude":null,"bcRemarks":"example","bcAddress":"example","bcPhoneNumber":"example","bcIpAddress":"example","bcDeviceImei":"example","parentName":"example","branchName":"example","superMerchantName":"example","transactionTimestamp":"example","corporateUserId":"example","corporateUserLoginId":"example","branchCode":"example","custId":"example","applId":"example","customerName":"example","superMerchantId":0,"id":0,"merchantTxnId":"example"}
public class PaymentResponseModel {

    /**
     * Every field is a reference type: Strings plus boxed Double and Integer. So the no-argument
     * constructor leaves each one null, and the sample's null entries (agentLoginId,
     * agentLoginName, dropAmount, bcLatitude, bcLongitude) can be held as absent rather than
     * forced to a default.
     */
    private String agentLoginId;
    private String agentLoginName;
    /**
     * Boxed Double, so null means no amount, which is distinct from 0.0. Assigning getDropAmount()
     * to a primitive double auto-unboxes it and throws NullPointerException when the field is
     * null.
     */
    private Double dropAmount;
    private String corporateResponse;
    private String corporateRemarks;
    private String fingpayTransactionId;
    /**
     * statusCode and errorMessage are plain Strings; nothing in this class interprets them or ties
     * them together, so judging the outcome from them is left to the caller.
     */
    private String statusCode;
    private String errorMessage;
    private String bcLoginId;
    /**
     * Latitude and longitude are separate boxed Doubles with no range check. Either can be null on
     * its own, so code reading a position must test both.
     */
    private Double bcLatitude;
    private Double bcLongitude;
    private String bcRemarks;
    private String bcAddress;
    private String bcPhoneNumber;
    private String bcIpAddress;
    private String bcDeviceImei;
    private String parentName;
    private String branchName;
    private String superMerchantName;
    /**
     * Kept as text; nothing here parses or validates the timestamp, so its format is whatever the
     * setter or constructor received.
     */
    private String transactionTimestamp;
    private String corporateUserId;
    private String corporateUserLoginId;
    private String branchCode;
    private String custId;
    private String applId;
    private String customerName;
    /**
     * superMerchantId and id are boxed Integers that stay null until set; unboxing either into an
     * int while it is null throws NullPointerException.
     */
    private Integer superMerchantId;
    private Integer id;
    private String merchantTxnId;

    /**
     * Leaves every field null; callers fill it through setters, so a partly populated object is a
     * normal state for this class.
     */
    public PaymentResponseModel() {
    }

    /**
     * Getters hand back the stored reference directly. Since String, Double and Integer are
     * immutable, a caller cannot alter this object through what they return.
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
     * Setters store the argument exactly as given, null included, with no trimming or validation,
     * so the matching getter returns the same value unchanged.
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
        // Builds a one-line dump of all twenty-nine fields in declaration order. String values are
        // wrapped in single quotes and numbers are not, and a null field prints as the text null,
        // so a null String shows as 'null', the same as a String holding those four letters.
        // Example: with only statusCode set to "X", the output begins
        // PaymentResponseModel{agentLoginId='null', agentLoginName='null', dropAmount=null and
        // later contains statusCode='X'. Every field is written out, bcPhoneNumber, bcIpAddress
        // and bcDeviceImei included, so anything that logs this string receives those values.
        return "PaymentResponseModel{" +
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
                ", custId='" + custId + '\'' +
                ", applId='" + applId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", superMerchantId=" + superMerchantId +
                ", id=" + id +
                ", merchantTxnId='" + merchantTxnId + '\'' +
                '}';
    }

    /**
     * Assigns all twenty-nine parameters in field-declaration order, which differs from the
     * alphabetical getter order. The arguments are positional and several neighbours share a type:
     * bcLatitude and bcLongitude are both Double, superMerchantId and id are both Integer, and
     * most others are String. Swapping two of them therefore compiles and silently stores values
     * in the wrong fields.
     */
    public PaymentResponseModel(String agentLoginId, String agentLoginName, Double dropAmount, String corporateResponse, String corporateRemarks, String fingpayTransactionId, String statusCode, String errorMessage, String bcLoginId, Double bcLatitude, Double bcLongitude, String bcRemarks, String bcAddress, String bcPhoneNumber, String bcIpAddress, String bcDeviceImei, String parentName, String branchName, String superMerchantName, String transactionTimestamp, String corporateUserId, String corporateUserLoginId, String branchCode, String custId, String applId, String customerName, Integer superMerchantId, Integer id, String merchantTxnId) {
        this.agentLoginId = agentLoginId;
        this.agentLoginName = agentLoginName;
        this.dropAmount = dropAmount;
        this.corporateResponse = corporateResponse;
        this.corporateRemarks = corporateRemarks;
        this.fingpayTransactionId = fingpayTransactionId;
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.bcRemarks = bcRemarks;
        this.bcAddress = bcAddress;
        this.bcPhoneNumber = bcPhoneNumber;
        this.bcIpAddress = bcIpAddress;
        this.bcDeviceImei = bcDeviceImei;
        this.parentName = parentName;
        this.branchName = branchName;
        this.superMerchantName = superMerchantName;
        this.transactionTimestamp = transactionTimestamp;
        this.corporateUserId = corporateUserId;
        this.corporateUserLoginId = corporateUserLoginId;
        this.branchCode = branchCode;
        this.custId = custId;
        this.applId = applId;
        this.customerName = customerName;
        this.superMerchantId = superMerchantId;
        this.id = id;
        this.merchantTxnId = merchantTxnId;
    }
}
