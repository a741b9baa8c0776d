/*
 * Holds nine String values and an Integer bflId: applId, custId, singleEmi, instOver, penalOver,
 * totOver, custName, errorCode and errorDescription. It has constructors, getters, setters and
 * toString. custId, applId and bflId share names and types with the customer payment request model
 * in this package, so a caller can copy them straight across.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BajajCustomerResponseModel {
    private String applId;
    private String custId;
    /**
     * singleEmi, instOver, penalOver and totOver are Strings, so any arithmetic on them needs
     * parsing first. Nothing here checks that they are numeric or relates one to another.
     */
    private String singleEmi;
    private String instOver;
    private String penalOver;
    private String totOver;
    private String custName;
    private String errorCode;
    private String errorDescription;
    /**
     * The only non-String field; it is boxed, so an unset bflId stays null.
     */
    private Integer bflId;

    @Override
    public String toString() {
        return "BajajCustomerResponseModel{" +
                "applId='" + applId + '\'' +
                ", custId='" + custId + '\'' +
                ", singleEmi='" + singleEmi + '\'' +
                ", instOver='" + instOver + '\'' +
                ", penalOver='" + penalOver + '\'' +
                ", totOver='" + totOver + '\'' +
                ", custName='" + custName + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", bflId=" + bflId +
                '}';
    }

    /**
     * Nine String parameters come before the Integer bflId, so any two of them can be swapped
     * without a compile error. They must follow the order applId, custId, singleEmi, instOver,
     * penalOver, totOver, custName, errorCode, errorDescription.
     */
    public BajajCustomerResponseModel(String applId, String custId, String singleEmi, String instOver, String penalOver, String totOver, String custName, String errorCode, String errorDescription, Integer bflId) {
        this.applId = applId;
        this.custId = custId;
        this.singleEmi = singleEmi;
        this.instOver = instOver;
        this.penalOver = penalOver;
        this.totOver = totOver;
        this.custName = custName;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.bflId = bflId;
    }

    /**
     * Leaves every field null.
     */
    public BajajCustomerResponseModel() {
    }

    public String getApplId() {
        return applId;
    }

    public void setApplId(String applId) {
        this.applId = applId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getSingleEmi() {
        return singleEmi;
    }

    public void setSingleEmi(String singleEmi) {
        this.singleEmi = singleEmi;
    }

    public String getInstOver() {
        return instOver;
    }

    public void setInstOver(String instOver) {
        this.instOver = instOver;
    }

    public String getPenalOver() {
        return penalOver;
    }

    public void setPenalOver(String penalOver) {
        this.penalOver = penalOver;
    }

    public String getTotOver() {
        return totOver;
    }

    public void setTotOver(String totOver) {
        this.totOver = totOver;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public Integer getBflId() {
        return bflId;
    }

    public void setBflId(Integer bflId) {
        this.bflId = bflId;
    }
}
