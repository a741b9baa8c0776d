/*
 * Holds one bank-detail record as a mutable bean: the no-argument constructor leaves every field
 * at its default, and values arrive only through the setters, which store whatever they are given
 * without checks.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BankDetailsMasterDataModel {

    /**
     * The primitive id and activeFlag start at 0 until set, so an unset record cannot be told
     * apart from one whose id or flag really is 0.
     */
    private int id;
    private int activeFlag;
    private String bankName;
    private String details;
    private String iinno;
    private String remarks;
    /**
     * Kept as text with no parsing or format check; the string that is set is the string that is
     * returned.
     */
    private String timestamp;

    public BankDetailsMasterDataModel()
    {

    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public String getIinno() {
        return iinno;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIinno(String iinno) {
        this.iinno = iinno;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Prints id and activeFlag bare and quotes the string fields, so an unset bankName shows
        // as bankName='null'.
        return "BankDetailsMasterDataModel{" +
                "id=" + id +
                ", activeFlag=" + activeFlag +
                ", bankName='" + bankName + '\'' +
                ", details='" + details + '\'' +
                ", iinno='" + iinno + '\'' +
                ", remarks='" + remarks + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
