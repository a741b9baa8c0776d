package com.selbetix.ubercms_bc_sdk.cmsdata;

public class EurekaDemandFetchResponseData {
    private String empCode;
    private String empName;
    private String contactNo;
    private String empSalesOffice;
    private String josOrder;
    private String collectionID;
    private String collectionAmount;
    private String paymentType;
    private String sapCustomerID;
    private String sapSalesOrder;
    private Double paidAmount;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmpSalesOffice() {
        return empSalesOffice;
    }

    public String getJosOrder() {
        return josOrder;
    }

    public void setJosOrder(String josOrder) {
        this.josOrder = josOrder;
    }

    public String getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    public String getCollectionAmount() {
        return collectionAmount;
    }

    public void setCollectionAmount(String collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getSapCustomerID() {
        return sapCustomerID;
    }

    public void setSapCustomerID(String sapCustomerID) {
        this.sapCustomerID = sapCustomerID;
    }

    public void setSapSalesOrder(String sapSalesOrder) {
        this.sapSalesOrder = sapSalesOrder;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    @Override
    public String toString() {
        return "EurekaDemandFetchResponseData{" +
                "empCode='" + empCode + '\'' +
                ", empName='" + empName + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", empSalesOffice='" + empSalesOffice + '\'' +
                ", josOrder='" + josOrder + '\'' +
                ", collectionID='" + collectionID + '\'' +
                ", collectionAmount='" + collectionAmount + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", sapCustomerID='" + sapCustomerID + '\'' +
                ", sapSalesOrder='" + sapSalesOrder + '\'' +
                ", paidAmount=" + paidAmount +
                '}';
    }
}
