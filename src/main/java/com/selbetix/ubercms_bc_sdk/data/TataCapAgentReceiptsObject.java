/*
 * Holds one receipt record as twelve public String fields: amountDeposited, company,
 * contractNumber, customerName, emicollected, glcode, mobileNumber, pan, receiptDate,
 * receiptNumber, receiptType and systemtype. The fields also have plain getters and setters, so
 * callers may use either path to the same storage. No constructor is declared, so the implicit
 * no-argument one leaves every field null. toString prints every field quoted.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class TataCapAgentReceiptsObject {

    /**
     * Amounts and dates are Strings, so arithmetic or ordering needs parsing first; compared as
     * text, "10" sorts before "9".
     */
    public String amountDeposited;
    public String company;
    public String contractNumber;
    public String customerName;
    public String emicollected;
    public String glcode;
    public String mobileNumber;
    public String pan;
    public String receiptDate;
    /**
     * receiptNumber is text as well, so leading zeros and letters are kept exactly as set.
     */
    public String receiptNumber;
    public String receiptType;
    public String systemtype;

    /**
     * Getters read the public field, so a direct assignment elsewhere is seen here at once.
     */
    public String getAmountDeposited() {
        return amountDeposited;
    }

    public String getCompany() {
        return company;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmicollected() {
        return emicollected;
    }

    public String getGlcode() {
        return glcode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPan() {
        return pan;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getReceiptType() {
        return receiptType;
    }

    /**
     * Returns whatever text was last set for systemtype; no fixed set of values is enforced.
     */
    public String getSystemtype() {
        return systemtype;
    }

    /**
     * Setters assign without any check; writing the field directly has the same effect.
     */
    public void setAmountDeposited(String amountDeposited) {
        this.amountDeposited = amountDeposited;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEmicollected(String emicollected) {
        this.emicollected = emicollected;
    }

    public void setGlcode(String glcode) {
        this.glcode = glcode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public void setSystemtype(String systemtype) {
        this.systemtype = systemtype;
    }

    @Override
    public String toString() {
        // Every value, amountDeposited included, is wrapped in single quotes because all fields
        // are Strings; a null field prints as 'null'.
        return "TataCapAgentReceiptsObject{" +
                "amountDeposited='" + amountDeposited + '\'' +
                ", company='" + company + '\'' +
                ", contractNumber='" + contractNumber + '\'' +
                ", customerName='" + customerName + '\'' +
                ", emicollected='" + emicollected + '\'' +
                ", glcode='" + glcode + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", pan='" + pan + '\'' +
                ", receiptDate='" + receiptDate + '\'' +
                ", receiptNumber='" + receiptNumber + '\'' +
                ", receiptType='" + receiptType + '\'' +
                ", systemtype='" + systemtype + '\'' +
                '}';
    }
}
