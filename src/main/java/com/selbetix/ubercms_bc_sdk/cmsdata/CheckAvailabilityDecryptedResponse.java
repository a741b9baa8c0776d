/*
 * Carries a reply to an availability check, mapped to and from JSON by Gson through the
 * @SerializedName key on each field. Every amount, limit, flag and code is held as a String, so
 * nothing here parses, totals or compares values; callers convert text such as "1500.00"
 * themselves. The all-argument constructor and the setters only store what they are given, and the
 * getters hand the same references back. Account figures, limits, an allowed flag with its reason,
 * and error fields all sit side by side in one flat object.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckAvailabilityDecryptedResponse {

    /**
     * The annotation values match the field names except for PaidAmount, whose key is lowercase
     * "paidAmount"; renaming a field leaves its JSON key unchanged, but editing an annotation
     * value changes what Gson reads and writes.
     */
    @SerializedName("agreementNumber")
    private String agreementNumber;

    @SerializedName("principalOutstanding")
    private String principalOutstanding;

    @SerializedName("customerID")
    private String customerID;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("product")
    private String product;

    @SerializedName("prodDesc")
    private String prodDesc;

    @SerializedName("flexiFlag")
    private String flexiFlag;

    /**
     * The key is the uppercase "EMI" and Gson matches it exactly, so a reply spelling it "emi"
     * would leave this field null.
     */
    @SerializedName("EMI")
    private String EMI;

    @SerializedName("totalOverdue")
    private String totalOverdue;

    @SerializedName("penalDue")
    private String penalDue;

    @SerializedName("bccDue")
    private String bccDue;

    @SerializedName("lppDue")
    private String lppDue;

    @SerializedName("otherDue")
    private String otherDue;

    @SerializedName("instalmentNumber")
    private String instalmentNumber;

    /**
     * Gson fills this with one AdvanceEMI per element of the JSON array; if the key is absent the
     * field stays null rather than becoming an empty list, so check for null before iterating.
     */
    @SerializedName("advanceEMIDetails")
    private List<AdvanceEMI> advanceEMIDetails;

    /**
     * minValue and maxValue are both text, and nothing here keeps minValue at or below maxValue,
     * so a reply carrying "500" and "100" is stored as it came.
     */
    @SerializedName("minValue")
    private String minValue;

    @SerializedName("maxValue")
    private String maxValue;

    /**
     * A String rather than a boolean, so callers compare its text; reason, errorCode and
     * errorDescription beside it are filled only when the JSON carries those keys.
     */
    @SerializedName("transactionAllowed")
    private String transactionAllowed;

    @SerializedName("reason")
    private String reason;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("paymentType")
    private String paymentType;

    /**
     * The field is capitalised while the key and the accessors use paidAmount; Gson goes by the
     * annotation, so JSON {"paidAmount":"250"} lands here as "250".
     */
    @SerializedName("paidAmount")
    private String PaidAmount;

    /**
     * Assigns its 23 arguments by position, so swapping two adjacent String arguments, for example
     * bccDue and lppDue, still compiles and stores each under the other's field.
     */
    public CheckAvailabilityDecryptedResponse(String agreementNumber, String principalOutstanding, String customerID, String customerName, String product, String prodDesc, String flexiFlag, String EMI, String totalOverdue, String penalDue, String bccDue, String lppDue, String otherDue, String instalmentNumber, List<AdvanceEMI> advanceEMIDetails, String minValue, String maxValue, String transactionAllowed, String reason, String errorCode, String errorDescription, String paymentType, String paidAmount) {
        this.agreementNumber = agreementNumber;
        this.principalOutstanding = principalOutstanding;
        this.customerID = customerID;
        this.customerName = customerName;
        this.product = product;
        this.prodDesc = prodDesc;
        this.flexiFlag = flexiFlag;
        this.EMI = EMI;
        this.totalOverdue = totalOverdue;
        this.penalDue = penalDue;
        this.bccDue = bccDue;
        this.lppDue = lppDue;
        this.otherDue = otherDue;
        this.instalmentNumber = instalmentNumber;
        this.advanceEMIDetails = advanceEMIDetails;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.transactionAllowed = transactionAllowed;
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.paymentType = paymentType;
        // No this. is needed because the parameter paidAmount and the field PaidAmount differ in
        // case and so do not shadow each other.
        PaidAmount = paidAmount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<AdvanceEMI> getAdvanceEMIDetails() {
        return advanceEMIDetails;
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }

    public String getBccDue() {
        return bccDue;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEMI() {
        return EMI;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getFlexiFlag() {
        return flexiFlag;
    }

    public String getInstalmentNumber() {
        return instalmentNumber;
    }

    public String getLppDue() {
        return lppDue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getOtherDue() {
        return otherDue;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPenalDue() {
        return penalDue;
    }

    public String getPrincipalOutstanding() {
        return principalOutstanding;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public String getProduct() {
        return product;
    }

    public String getReason() {
        return reason;
    }

    public String getTotalOverdue() {
        return totalOverdue;
    }

    public String getTransactionAllowed() {
        return transactionAllowed;
    }

    /**
     * Stores the caller's list reference as given; null is accepted.
     */
    public void setAdvanceEMIDetails(List<AdvanceEMI> advanceEMIDetails) {
        this.advanceEMIDetails = advanceEMIDetails;
    }

    public void setAgreementNumber(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }

    public void setBccDue(String bccDue) {
        this.bccDue = bccDue;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEMI(String EMI) {
        this.EMI = EMI;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFlexiFlag(String flexiFlag) {
        this.flexiFlag = flexiFlag;
    }

    public void setInstalmentNumber(String instalmentNumber) {
        this.instalmentNumber = instalmentNumber;
    }

    public void setLppDue(String lppDue) {
        this.lppDue = lppDue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setOtherDue(String otherDue) {
        this.otherDue = otherDue;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPenalDue(String penalDue) {
        this.penalDue = penalDue;
    }

    public void setPrincipalOutstanding(String principalOutstanding) {
        this.principalOutstanding = principalOutstanding;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTotalOverdue(String totalOverdue) {
        this.totalOverdue = totalOverdue;
    }

    public void setTransactionAllowed(String transactionAllowed) {
        this.transactionAllowed = transactionAllowed;
    }

    @Override
    public String toString() {
        // Quotes every String field and prints the list through its own toString, which in turn
        // uses each AdvanceEMI's toString; null fields print as 'null' inside the quotes.
        return "CheckAvailabilityDecryptedResponse{" +
                "agreementNumber='" + agreementNumber + '\'' +
                ", principalOutstanding='" + principalOutstanding + '\'' +
                ", customerID='" + customerID + '\'' +
                ", customerName='" + customerName + '\'' +
                ", product='" + product + '\'' +
                ", prodDesc='" + prodDesc + '\'' +
                ", flexiFlag='" + flexiFlag + '\'' +
                ", EMI='" + EMI + '\'' +
                ", totalOverdue='" + totalOverdue + '\'' +
                ", penalDue='" + penalDue + '\'' +
                ", bccDue='" + bccDue + '\'' +
                ", lppDue='" + lppDue + '\'' +
                ", otherDue='" + otherDue + '\'' +
                ", instalmentNumber='" + instalmentNumber + '\'' +
                ", advanceEMIDetails=" + advanceEMIDetails +
                ", minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", transactionAllowed='" + transactionAllowed + '\'' +
                ", reason='" + reason + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", PaidAmount='" + PaidAmount + '\'' +
                '}';
    }
}
