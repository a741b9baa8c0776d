/*
 * Holds five text values (a name, a mobile number and three code fields) with getters, setters and
 * a toString. Its field names and constructor order match the other employee detail model in this
 * package, and like that model it does not implement Parcelable. Every field starts null.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MuthootEmpDetailModel {


    private String employeeName;

    private String mobileNumber;

    private String sapCode;

    private String branchCode;

    private String branchName;

    /**
     * Stores the five strings in the order name, mobile number, sapCode, branchCode, branchName.
     * Because all five parameters are Strings, swapped arguments compile and are stored in the
     * wrong fields.
     */
    public MuthootEmpDetailModel(String employeeName, String mobileNumber, String sapCode, String branchCode, String branchName) {
        this.employeeName = employeeName;
        this.mobileNumber = mobileNumber;
        this.sapCode = sapCode;
        this.branchCode = branchCode;
        this.branchName = branchName;
    }

    /**
     * Leaves all five fields null, so each getter returns null until its setter runs.
     */
    public MuthootEmpDetailModel() {
    }



    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    @Override
    public String toString() {
        // Quotes every field value, so an unset mobile number prints as "mobileNumber='null'".
        return "MuthootEmpDetailModel{" +
                "employeeName='" + employeeName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", sapCode='" + sapCode + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchName='" + branchName + '\'' +
                '}';
    }
}
