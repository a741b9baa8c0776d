/*
 * A mutable payment request that holds every field of the Muthoot payment request plus group code
 * and name, a drop amount, a target user type, customer and application ids, a list of
 * SvatantraCustomerModel entries and a bflId. It is filled either through the 23-argument
 * constructor or through the no-argument constructor and setters. The getters return stored values
 * unchanged, and toString lists every field, including the nested customer list.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class PaymentReqModel {

    private Integer agencyId;
    private String agencyCode;
    private String agencyName;
    private Double amount;
    private String mobileNumber;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private String otp;
    /**
     * Capitalised Date is the field behind getDate and setDate.
     */
    private String Date;
    private String fingpayTransactionId;
    private int corporateSuperMerchantId;

    private String groupCode;
    private String groupName;
    private Double dropAmount;
    private String targetUserType;

    private String custId;
    private String applId;

    /**
     * Distinct from Date above, because Java names are case-sensitive. It has no getter or setter;
     * only the constructor's date1 argument writes it, and toString reads it as date=.
     */
    private String date;

    /**
     * Null until set. The list is stored by reference, so later changes the caller makes to it
     * show through getCustomerDetails.
     */
    private List<SvatantraCustomerModel> customerDetails;

    private String receiptNumber;
    private String receiptDate;
    /**
     * Boxed, so it stays null when not supplied, unlike the primitive corporateSuperMerchantId,
     * which defaults to 0.
     */
    private Integer bflId;

    /**
     * Leaves references null and corporateSuperMerchantId at 0. Through the setters, the
     * lower-case date field stays null on this path.
     */
    public PaymentReqModel() {
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public Double getAmount() {
        return amount;
    }

    public String getApplId() {
        return applId;
    }

    public Double getBcLatitude() {
        return bcLatitude;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public Double getBcLongitude() {
        return bcLongitude;
    }

    public Integer getBflId() {
        return bflId;
    }

    public int getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getCustId() {
        return custId;
    }

    /**
     * Returns the same list instance that was stored, not a copy.
     */
    public List<SvatantraCustomerModel> getCustomerDetails() {
        return customerDetails;
    }

    /**
     * Reads the capitalised Date, so a value passed only as the constructor's date1 is not
     * returned here.
     */
    public String getDate() {
        return Date;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public String getFingpayTransactionId() {
        return fingpayTransactionId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setApplId(String applId) {
        this.applId = applId;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setBflId(Integer bflId) {
        this.bflId = bflId;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    /**
     * Stores the caller's list itself, so caller and object share one list.
     */
    public void setCustomerDetails(List<SvatantraCustomerModel> customerDetails) {
        this.customerDetails = customerDetails;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    /**
     * The parameters are positional: the tenth, date, goes to Date and the nineteenth, date1, goes
     * to the lower-case date. Many neighbouring parameters share a type, so a shifted argument
     * compiles and lands in the wrong field.
     */
    public PaymentReqModel(Integer agencyId, String agencyCode, String agencyName, Double amount, String mobileNumber, String bcLoginId, Double bcLatitude, Double bcLongitude, String otp, String date, String fingpayTransactionId, int corporateSuperMerchantId, String groupCode, String groupName, Double dropAmount, String targetUserType, String custId, String applId, String date1, List<SvatantraCustomerModel> customerDetails, String receiptNumber, String receiptDate, Integer bflId) {
        this.agencyId = agencyId;
        this.agencyCode = agencyCode;
        this.agencyName = agencyName;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.otp = otp;
        Date = date;
        this.fingpayTransactionId = fingpayTransactionId;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.dropAmount = dropAmount;
        this.targetUserType = targetUserType;
        this.custId = custId;
        this.applId = applId;
        this.date = date1;
        this.customerDetails = customerDetails;
        this.receiptNumber = receiptNumber;
        this.receiptDate = receiptDate;
        this.bflId = bflId;
    }

    @Override
    public String toString() {
        // customerDetails is appended through the list's own toString, so its text depends on the
        // element type. A null list prints as customerDetails=null.
        return "PaymentReqModel{" +
                "agencyId=" + agencyId +
                ", agencyCode='" + agencyCode + '\'' +
                ", agencyName='" + agencyName + '\'' +
                ", amount=" + amount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", otp='" + otp + '\'' +
                ", Date='" + Date + '\'' +
                ", fingpayTransactionId='" + fingpayTransactionId + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", groupCode='" + groupCode + '\'' +
                ", groupName='" + groupName + '\'' +
                ", dropAmount=" + dropAmount +
                ", targetUserType='" + targetUserType + '\'' +
                ", custId='" + custId + '\'' +
                ", applId='" + applId + '\'' +
                ", date='" + date + '\'' +
                ", customerDetails=" + customerDetails +
                ", receiptNumber='" + receiptNumber + '\'' +
                ", receiptDate='" + receiptDate + '\'' +
                ", bflId=" + bflId +
                '}';
    }
}
