/*
 * Holds one flat record whose every field is a public String, with a plain getter and setter per
 * field and a toString that prints them all. The class does no parsing, checking or conversion, so
 * amounts, counts, dates and flags stay exactly as the caller wrote them. Because the fields are
 * public, code can read or write them directly or through the accessors, and both routes reach the
 * same storage.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class TataCapBatchDetailsObject {
    /**
     * The fields are public as well as having accessors, so nothing here stops a caller from
     * writing a field directly and skipping any setter logic added later.
     */
    public String bagno;
    public String batchAmt;
    /**
     * Date and time values such as this one are kept as free text, so ordering or comparing
     * records by them depends on whatever format the producer used.
     */
    public String batchcreatedate;
    public String batchid;
    public String batchuserid;
    public String bcname;
    public String bcpatnercode;
    /**
     * These bn fields are Strings rather than numbers, so any sum or count taken from them needs
     * parsing first, and a null or empty value fails that parsing.
     */
    public String bn10;
    public String bn100;
    public String bn1000;
    public String bn20;
    public String bn200;
    public String bn2000;
    public String bn50;
    public String bn500;
    public String branchCode;
    public String countofreceipt;
    public String depositat;
    public String depositor;
    public String deposittiondate;
    /**
     * The difference fields are text too, so a reader cannot assume a sign or a numeric format
     * from this class.
     */
    public String differenceinDeposited;
    public String differenceinRejectedNote;
    public String employeeType;
    public String employeecode;
    public String housebank;
    public String machineID;
    public String modeofpayment;
    public String timestamp;
    public String transactionId;
    public String transactionStatus;
    /**
     * Declared after the transaction fields but placed alphabetically among the accessors, so its
     * getter and setter sit between the branch-code and receipt-count ones.
     */
    public String cdmuniqueReferenceNo;
    /**
     * isValid is a String, not a boolean, so callers must compare its text, and a null value is
     * neither true nor false.
     */
    public String isValid;
    /**
     * errorMsg is stored beside isValid, but no code here links the two; setting one leaves the
     * other unchanged.
     */
    public String errorMsg;
    public String employeeName;

    /**
     * The no-arg constructor leaves every field null, so a freshly built object prints 'null' for
     * each field in toString.
     */
    public TataCapBatchDetailsObject() {
    }


    /**
     * Each getter returns the stored reference as is, which may be null if the field was never
     * set.
     */
    public String getBagno() {
        return bagno;
    }

    public String getBatchAmt() {
        return batchAmt;
    }

    public String getBatchcreatedate() {
        return batchcreatedate;
    }

    public String getBatchid() {
        return batchid;
    }

    public String getBatchuserid() {
        return batchuserid;
    }

    public String getBcname() {
        return bcname;
    }

    public String getBcpatnercode() {
        return bcpatnercode;
    }

    public String getBn10() {
        return bn10;
    }

    public String getBn100() {
        return bn100;
    }

    public String getBn1000() {
        return bn1000;
    }

    public String getBn20() {
        return bn20;
    }

    public String getBn200() {
        return bn200;
    }

    public String getBn2000() {
        return bn2000;
    }

    public String getBn50() {
        return bn50;
    }

    public String getBn500() {
        return bn500;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCdmuniqueReferenceNo() {
        return cdmuniqueReferenceNo;
    }

    public String getCountofreceipt() {
        return countofreceipt;
    }

    public String getDepositat() {
        return depositat;
    }

    public String getDepositor() {
        return depositor;
    }

    public String getDeposittiondate() {
        return deposittiondate;
    }

    public String getDifferenceinDeposited() {
        return differenceinDeposited;
    }

    public String getDifferenceinRejectedNote() {
        return differenceinRejectedNote;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public String getEmployeecode() {
        return employeecode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getHousebank() {
        return housebank;
    }

    /**
     * The getter is named getIsValid, so bean-style tools see a property called isValid of type
     * String.
     */
    public String getIsValid() {
        return isValid;
    }

    public String getMachineID() {
        return machineID;
    }

    public String getModeofpayment() {
        return modeofpayment;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Setters store their argument unchecked, so null, empty or duplicate values are kept as given
     * and overwrite any earlier value.
     */
    public void setBagno(String bagno) {
        this.bagno = bagno;
    }

    public void setBatchAmt(String batchAmt) {
        this.batchAmt = batchAmt;
    }

    public void setBatchcreatedate(String batchcreatedate) {
        this.batchcreatedate = batchcreatedate;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public void setBatchuserid(String batchuserid) {
        this.batchuserid = batchuserid;
    }

    public void setBcname(String bcname) {
        this.bcname = bcname;
    }

    public void setBcpatnercode(String bcpatnercode) {
        this.bcpatnercode = bcpatnercode;
    }

    public void setBn10(String bn10) {
        this.bn10 = bn10;
    }

    public void setBn100(String bn100) {
        this.bn100 = bn100;
    }

    public void setBn1000(String bn1000) {
        this.bn1000 = bn1000;
    }

    public void setBn20(String bn20) {
        this.bn20 = bn20;
    }

    public void setBn200(String bn200) {
        this.bn200 = bn200;
    }

    public void setBn2000(String bn2000) {
        this.bn2000 = bn2000;
    }

    public void setBn50(String bn50) {
        this.bn50 = bn50;
    }

    public void setBn500(String bn500) {
        this.bn500 = bn500;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCdmuniqueReferenceNo(String cdmuniqueReferenceNo) {
        this.cdmuniqueReferenceNo = cdmuniqueReferenceNo;
    }

    public void setCountofreceipt(String countofreceipt) {
        this.countofreceipt = countofreceipt;
    }

    public void setDepositat(String depositat) {
        this.depositat = depositat;
    }

    public void setDepositor(String depositor) {
        this.depositor = depositor;
    }

    public void setDeposittiondate(String deposittiondate) {
        this.deposittiondate = deposittiondate;
    }

    public void setDifferenceinDeposited(String differenceinDeposited) {
        this.differenceinDeposited = differenceinDeposited;
    }

    public void setDifferenceinRejectedNote(String differenceinRejectedNote) {
        this.differenceinRejectedNote = differenceinRejectedNote;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public void setEmployeecode(String employeecode) {
        this.employeecode = employeecode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setHousebank(String housebank) {
        this.housebank = housebank;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public void setModeofpayment(String modeofpayment) {
        this.modeofpayment = modeofpayment;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    @Override
    public String toString() {
        // Builds the text in declaration order rather than accessor order, wrapping each value in
        // single quotes; a null field prints as 'null', which looks the same as the four-letter
        // string "null".
        return "TataCapBatchDetailsObject{" +
                "bagno='" + bagno + '\'' +
                ", batchAmt='" + batchAmt + '\'' +
                ", batchcreatedate='" + batchcreatedate + '\'' +
                ", batchid='" + batchid + '\'' +
                ", batchuserid='" + batchuserid + '\'' +
                ", bcname='" + bcname + '\'' +
                ", bcpatnercode='" + bcpatnercode + '\'' +
                ", bn10='" + bn10 + '\'' +
                ", bn100='" + bn100 + '\'' +
                ", bn1000='" + bn1000 + '\'' +
                ", bn20='" + bn20 + '\'' +
                ", bn200='" + bn200 + '\'' +
                ", bn2000='" + bn2000 + '\'' +
                ", bn50='" + bn50 + '\'' +
                ", bn500='" + bn500 + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", countofreceipt='" + countofreceipt + '\'' +
                ", depositat='" + depositat + '\'' +
                ", depositor='" + depositor + '\'' +
                ", deposittiondate='" + deposittiondate + '\'' +
                ", differenceinDeposited='" + differenceinDeposited + '\'' +
                ", differenceinRejectedNote='" + differenceinRejectedNote + '\'' +
                ", employeeType='" + employeeType + '\'' +
                ", employeecode='" + employeecode + '\'' +
                ", housebank='" + housebank + '\'' +
                ", machineID='" + machineID + '\'' +
                ", modeofpayment='" + modeofpayment + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", transactionStatus='" + transactionStatus + '\'' +
                ", cdmuniqueReferenceNo='" + cdmuniqueReferenceNo + '\'' +
                ", isValid='" + isValid + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", employeeName='" + employeeName + '\'' +
                '}';
    }
}
