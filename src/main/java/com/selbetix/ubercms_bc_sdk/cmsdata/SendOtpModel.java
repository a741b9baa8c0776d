/*
 * Holds eight request values, filled through setters after the empty constructor or all at once
 * through the positional constructor, and read back through getters. No method validates or
 * relates them.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SendOtpModel {

    private String bcId;
    private String agencyCode;
    /**
     * date, like mobileNumber below, is a plain String; nothing here parses or checks its format.
     */
    private String date;

    /**
     * amount is a boxed Double that stays null until set. customerFlag, by contrast, is a
     * primitive boolean read through isCustomerFlag and defaulting to false, so an unset flag
     * cannot be told apart from an explicit false.
     */
    private Double amount;
    private String mobileNumber;
    private Integer corporateSuperMerchantId;
    private boolean customerFlag;

    private String loanId;

    public SendOtpModel() {
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBcId() {
        return bcId;
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getDate() {
        return date;
    }

    public String getLoanId() {
        return loanId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean isCustomerFlag() {
        return customerFlag;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setCustomerFlag(boolean customerFlag) {
        this.customerFlag = customerFlag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public String toString() {
        // Prints every field on one line, quoting the Strings but not amount,
        // corporateSuperMerchantId or customerFlag. mobileNumber is included, so anything that
        // logs the result receives it.
        return "SendOtpModel{" +
                "bcId='" + bcId + '\'' +
                ", agencyCode='" + agencyCode + '\'' +
                ", date='" + date + '\'' +
                ", amount=" + amount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", customerFlag=" + customerFlag +
                ", loanId='" + loanId + '\'' +
                '}';
    }

    /**
     * Positional parameters follow field order; bcId, agencyCode and date are three adjacent
     * Strings, so swapping any two of them compiles silently.
     */
    public SendOtpModel(String bcId, String agencyCode, String date, Double amount, String mobileNumber, Integer corporateSuperMerchantId, boolean customerFlag, String loanId) {
        this.bcId = bcId;
        this.agencyCode = agencyCode;
        this.date = date;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.customerFlag = customerFlag;
        this.loanId = loanId;
    }
}
