/*
 * Mutable holder for eight text values about one employee record: a code, a name, a mobile number,
 * a branch code and name, an email, a date and an amount. Every field is a String, so the date and
 * the amount get no format or numeric check here, and callers parse them if they need to. It is
 * filled either all at once through the eight-argument constructor, or field by field through the
 * setters after the no-argument constructor; toString renders every field in declaration order.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class HeroEmpDetailModel {
     private String sapCode;
     private String employeeName;
     private String mobileNumber;
     private String branchCode;
     private String branchName;
     private String emailId;
     /**
      * Kept as text rather than a date type, so no format is enforced and null is allowed.
      */
     private String loanDate;
     /**
      * Amount as text, so "1500.00" and "1500" are both stored unchanged and no arithmetic happens
      * in this class.
      */
     private String amount;

    /**
     * The no-argument constructor leaves every field null until a setter runs.
     */
    public HeroEmpDetailModel() {
    }

    /**
     * All eight arguments are positional Strings, so swapping two of them, say branchCode and
     * branchName, compiles silently; keep the order in step with the field list.
     */
    public HeroEmpDetailModel(String sapCode, String employeeName, String mobileNumber, String branchCode, String branchName, String emailId, String loanDate, String amount) {
        this.sapCode = sapCode;
        this.employeeName = employeeName;
        this.mobileNumber = mobileNumber;
        this.branchCode = branchCode;
        this.branchName = branchName;
        this.emailId = emailId;
        this.loanDate = loanDate;
        this.amount = amount;
    }

    public String getSapCode() {
        return sapCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes; a null field prints as 'null', which reads the
        // same as the literal string "null".
        return "HeroEmpDetailModel{" +
                "sapCode='" + sapCode + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchName='" + branchName + '\'' +
                ", emailId='" + emailId + '\'' +
                ", loanDate='" + loanDate + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
