/*
 * Holds one deposit record as a mutable bean that has only the implicit no-argument constructor,
 * so every field starts null and is filled through its setter. Of its thirteen fields, amount is a
 * boxed Double and the other twelve are Strings, kept as text with no format checks. toString
 * renders all fields for logging. No equals or hashCode is declared, so comparison is by identity.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class BcCashDepositionBankResponse {

    /**
     * The accessor pair is named getuTR and setuTR, keeping this field's lowercase first letter;
     * renaming either one changes the property name that bean-style introspection derives from it.
     */
    private String uTR;
    /**
     * The date is kept as text in whatever form the setter receives, so ordering or date
     * arithmetic needs the caller to parse it first.
     */
    private String transactionDate;
    /**
     * Null until set; unboxing it into a double while null throws NullPointerException.
     */
    private Double amount;
    private String depositSlipNumber;
    private String stopID;
    private String customerCode;
    private String hierarchyCode;
    /**
     * Kept as one opaque String; this class neither splits it nor checks it against amount.
     */
    private String denominationDetails;
    private String depositorMobileNumber;
    private String retailerCode;
    private String customerId;
    private String merchantLoginId;
    private String fingpayTransactionID;

    public Double getAmount() {
        return amount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDenominationDetails() {
        return denominationDetails;
    }

    public String getDepositSlipNumber() {
        return depositSlipNumber;
    }

    public String getDepositorMobileNumber() {
        return depositorMobileNumber;
    }

    public String getFingpayTransactionID() {
        return fingpayTransactionID;
    }

    public String getHierarchyCode() {
        return hierarchyCode;
    }

    public String getMerchantLoginId() {
        return merchantLoginId;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public String getStopID() {
        return stopID;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getuTR() {
        return uTR;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDenominationDetails(String denominationDetails) {
        this.denominationDetails = denominationDetails;
    }

    public void setDepositSlipNumber(String depositSlipNumber) {
        this.depositSlipNumber = depositSlipNumber;
    }

    public void setDepositorMobileNumber(String depositorMobileNumber) {
        this.depositorMobileNumber = depositorMobileNumber;
    }

    public void setFingpayTransactionID(String fingpayTransactionID) {
        this.fingpayTransactionID = fingpayTransactionID;
    }

    public void setHierarchyCode(String hierarchyCode) {
        this.hierarchyCode = hierarchyCode;
    }

    public void setMerchantLoginId(String merchantLoginId) {
        this.merchantLoginId = merchantLoginId;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    public void setStopID(String stopID) {
        this.stopID = stopID;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setuTR(String uTR) {
        this.uTR = uTR;
    }

    @Override
    public String toString() {
        // amount prints unquoted and every other field is quoted; an unset field shows as
        // amount=null or stopID='null'.
        return "BcCashDepositionBankResponse{" +
                "uTR='" + uTR + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", amount=" + amount +
                ", depositSlipNumber='" + depositSlipNumber + '\'' +
                ", stopID='" + stopID + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", hierarchyCode='" + hierarchyCode + '\'' +
                ", denominationDetails='" + denominationDetails + '\'' +
                ", depositorMobileNumber='" + depositorMobileNumber + '\'' +
                ", retailerCode='" + retailerCode + '\'' +
                ", customerId='" + customerId + '\'' +
                ", merchantLoginId='" + merchantLoginId + '\'' +
                ", fingpayTransactionID='" + fingpayTransactionID + '\'' +
                '}';
    }
}
