/*
 * Holds one response record as 29 nullable fields, set and read through matching getter and setter
 * pairs with no validation, defaults or cross-field checks. It can be built empty and filled field
 * by field, or filled at once by the all-arguments constructor, whose parameters follow field
 * declaration order. toString renders every field in that same order. Adding a field therefore
 * means updating the field list, an accessor pair, the constructor and toString together.
 */
package com.selbetix.ubercms_bc_sdk.data;

/**
 * Data model class for CMS API responses.
 */
public class CmsResponseModel {

    /**
     * Every field uses a wrapper type, so each one is null until set. Callers reading dropAmount,
     * the coordinates or the Integer ids must handle null before unboxing, or they get a
     * NullPointerException.
     */
    private String agentLoginId;
    private String agentLoginName;
    /**
     * Stored as a Double with no scale or currency attached; toString prints it via
     * Double.toString, so an amount of 500 appears as 500.0.
     */
    private Double dropAmount;
    private String corporateResponse;
    private String corporateRemarks;
    private String fingpayTransactionId;
    /**
     * The status code is kept as text, so checks against it must compare strings with equals;
     * nothing in this class ties it to errorMessage.
     */
    private String statusCode;
    private String errorMessage;
    private String bcLoginId;
    /**
     * Latitude and longitude are separate Doubles with no range check, and either may be null
     * while the other is set.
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
     * The timestamp is kept as an unparsed String; no format is enforced here.
     */
    private String transactionTimestamp;
    private String corporateUserId;
    private String corporateUserLoginId;
    private String branchCode;
    /**
     * superMerchantId and id are Integers, unlike the String identifiers around them, yet toString
     * still wraps both in quotes.
     */
    private Integer superMerchantId;
    private Integer id;
    private String custId;
    private String applId;
    private String customerName;
    private String merchantTxnId;

    /**
     * Leaves all 29 fields null; the object holds data only once the needed setters have run.
     */
    public CmsResponseModel() {
    }

    /**
     * Getters hand back the stored reference directly, null included; no default is substituted
     * for an unset field.
     */
    public String getAgentLoginId() {
        return this.agentLoginId;
    }

    public String getAgentLoginName() {
        return this.agentLoginName;
    }

    public String getApplId() {
        return this.applId;
    }

    public String getBcAddress() {
        return this.bcAddress;
    }

    public String getBcDeviceImei() {
        return this.bcDeviceImei;
    }

    public String getBcIpAddress() {
        return this.bcIpAddress;
    }

    public Double getBcLatitude() {
        return this.bcLatitude;
    }

    public String getBcLoginId() {
        return this.bcLoginId;
    }

    public Double getBcLongitude() {
        return this.bcLongitude;
    }

    public String getBcPhoneNumber() {
        return this.bcPhoneNumber;
    }

    public String getBcRemarks() {
        return this.bcRemarks;
    }

    public String getBranchCode() {
        return this.branchCode;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public String getCorporateRemarks() {
        return this.corporateRemarks;
    }

    public String getCorporateResponse() {
        return this.corporateResponse;
    }

    public String getCorporateUserId() {
        return this.corporateUserId;
    }

    public String getCorporateUserLoginId() {
        return this.corporateUserLoginId;
    }

    public String getCustId() {
        return this.custId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public Double getDropAmount() {
        return this.dropAmount;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getFingpayTransactionId() {
        return this.fingpayTransactionId;
    }

    public Integer getId() {
        return this.id;
    }

    public String getMerchantTxnId() {
        return this.merchantTxnId;
    }

    public String getParentName() {
        return this.parentName;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public Integer getSuperMerchantId() {
        return this.superMerchantId;
    }

    public String getSuperMerchantName() {
        return this.superMerchantName;
    }

    public String getTransactionTimestamp() {
        return this.transactionTimestamp;
    }

    /**
     * Setters assign the passed value as is, accepting null and overwriting any earlier value;
     * none of them trims, converts or validates.
     */
    public void setAgentLoginId(String input) {
        this.agentLoginId = input;
    }

    public void setAgentLoginName(String input) {
        this.agentLoginName = input;
    }

    public void setApplId(String input) {
        this.applId = input;
    }

    public void setBcAddress(String input) {
        this.bcAddress = input;
    }

    public void setBcDeviceImei(String input) {
        this.bcDeviceImei = input;
    }

    public void setBcIpAddress(String input) {
        this.bcIpAddress = input;
    }

    public void setBcLatitude(Double input) {
        this.bcLatitude = input;
    }

    public void setBcLoginId(String input) {
        this.bcLoginId = input;
    }

    public void setBcLongitude(Double input) {
        this.bcLongitude = input;
    }

    public void setBcPhoneNumber(String input) {
        this.bcPhoneNumber = input;
    }

    public void setBcRemarks(String input) {
        this.bcRemarks = input;
    }

    public void setBranchCode(String input) {
        this.branchCode = input;
    }

    public void setBranchName(String input) {
        this.branchName = input;
    }

    public void setCorporateRemarks(String input) {
        this.corporateRemarks = input;
    }

    public void setCorporateResponse(String input) {
        this.corporateResponse = input;
    }

    public void setCorporateUserId(String input) {
        this.corporateUserId = input;
    }

    public void setCorporateUserLoginId(String input) {
        this.corporateUserLoginId = input;
    }

    public void setCustId(String input) {
        this.custId = input;
    }

    public void setCustomerName(String input) {
        this.customerName = input;
    }

    /**
     * Negative, zero and null amounts are all accepted; no range is enforced.
     */
    public void setDropAmount(Double input) {
        this.dropAmount = input;
    }

    public void setErrorMessage(String input) {
        this.errorMessage = input;
    }

    public void setFingpayTransactionId(String input) { this.fingpayTransactionId = input; }

    public void setId(Integer input) {
        this.id = input;
    }

    public void setMerchantTxnId(String input) {
        this.merchantTxnId = input;
    }

    public void setParentName(String input) {
        this.parentName = input;
    }

    public void setStatusCode(String input) {
        this.statusCode = input;
    }

    public void setSuperMerchantId(Integer input) {
        this.superMerchantId = input;
    }

    public void setSuperMerchantName(String input) {
        this.superMerchantName = input;
    }

    public void setTransactionTimestamp(String input) {
        this.transactionTimestamp = input;
    }

    /**
     * Builds the text with one StringBuilder in declaration order. String fields are wrapped in
     * single quotes; dropAmount, bcLatitude and bcLongitude are not, while superMerchantId and id
     * are quoted even though they are Integers. A null field prints as null, so a model with only
     * statusCode "00" set starts CmsResponseModel{agentLoginId='null', agentLoginName='null',
     * dropAmount=null, and continues the same way for every field.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CmsResponseModel{agentLoginId='");
        sb.append(this.agentLoginId);
        sb.append("', agentLoginName='");
        sb.append(this.agentLoginName);
        sb.append("', dropAmount=");
        sb.append(this.dropAmount);
        sb.append(", corporateResponse='");
        sb.append(this.corporateResponse);
        sb.append("', corporateRemarks='");
        sb.append(this.corporateRemarks);
        sb.append("', fingpayTransactionId='");
        sb.append(this.fingpayTransactionId);
        sb.append("', statusCode='");
        sb.append(this.statusCode);
        sb.append("', errorMessage='");
        sb.append(this.errorMessage);
        sb.append("', bcLoginId='");
        sb.append(this.bcLoginId);
        sb.append("', bcLatitude=");
        sb.append(this.bcLatitude);
        sb.append(", bcLongitude=");
        sb.append(this.bcLongitude);
        sb.append(", bcRemarks='");
        sb.append(this.bcRemarks);
        sb.append("', bcAddress='");
        sb.append(this.bcAddress);
        sb.append("', bcPhoneNumber='");
        sb.append(this.bcPhoneNumber);
        sb.append("', bcIpAddress='");
        sb.append(this.bcIpAddress);
        sb.append("', bcDeviceImei='");
        sb.append(this.bcDeviceImei);
        sb.append("', parentName='");
        sb.append(this.parentName);
        sb.append("', branchName='");
        sb.append(this.branchName);
        sb.append("', superMerchantName='");
        sb.append(this.superMerchantName);
        sb.append("', transactionTimestamp='");
        sb.append(this.transactionTimestamp);
        sb.append("', corporateUserId='");
        sb.append(this.corporateUserId);
        sb.append("', corporateUserLoginId='");
        sb.append(this.corporateUserLoginId);
        sb.append("', branchCode='");
        sb.append(this.branchCode);
        // The quote opened here is closed by the next label's leading quote, giving for example
        // superMerchantId='12'.
        sb.append("', superMerchantId='");
        sb.append(this.superMerchantId);
        sb.append("', id='");
        sb.append(this.id);
        sb.append("', custId='");
        sb.append(this.custId);
        sb.append("', applId='");
        sb.append(this.applId);
        sb.append("', customerName='");
        sb.append(this.customerName);
        sb.append("', merchantTxnId='");
        sb.append(this.merchantTxnId);
        // Closes the last quoted value and the brace in one append.
        sb.append("'}");
        return sb.toString();
    }

    /**
     * Parameters are positional and follow field order exactly. Many neighbouring parameters share
     * the String type, so swapping two of them still compiles and silently stores values in the
     * wrong fields.
     */
    public CmsResponseModel(String agentLoginId, String agentLoginName, Double dropAmount, String corporateResponse, String corporateRemarks, String fingpayTransactionId, String statusCode, String errorMessage, String bcLoginId, Double bcLatitude, Double bcLongitude, String bcRemarks, String bcAddress, String bcPhoneNumber, String bcIpAddress, String bcDeviceImei, String parentName, String branchName, String superMerchantName, String transactionTimestamp, String corporateUserId, String corporateUserLoginId, String branchCode, Integer superMerchantId, Integer id, String custId, String applId, String customerName, String merchantTxnId) {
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
        this.superMerchantId = superMerchantId;
        this.id = id;
        this.custId = custId;
        this.applId = applId;
        this.customerName = customerName;
        this.merchantTxnId = merchantTxnId;
    }
}
