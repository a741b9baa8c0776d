/*
 * Holds five text values (a name, a mobile number and three code fields) with getters, setters and
 * a toString. Unlike the two post models in this package, it does not implement Parcelable. Every
 * field starts null and changes only through the constructor or the setters.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MahindraEmpDetailModel {


    private String employeeName;

    private String mobileNumber;

    private String sapCode;

    private String branchCode;

    private String branchName;



    /**
     * Stores the five strings in the order name, mobile number, sapCode, branchCode, branchName.
     * Because every parameter is a String, passing them in a different order compiles and silently
     * stores swapped values.
     */
    public MahindraEmpDetailModel(String employeeName, String mobileNumber, String sapCode, String branchCode, String branchName) {
        this.employeeName = employeeName;
        this.mobileNumber = mobileNumber;
        this.sapCode = sapCode;
        this.branchCode = branchCode;
        this.branchName = branchName;
    }

    /**
     * Leaves all five fields null, so the getters return null until the setters are called.
     */
    public MahindraEmpDetailModel() {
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
        // Quotes every field, so an unset field prints as 'null', for example "branchName='null'".
        return "MahindraEmpDetailModel{" +
                "employeeName='" + employeeName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", sapCode='" + sapCode + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchName='" + branchName + '\'' +
                '}';
    }
}
