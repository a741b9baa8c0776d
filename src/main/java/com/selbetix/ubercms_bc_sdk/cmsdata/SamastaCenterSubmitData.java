/*
 * Holds nine values, eight Strings and a double paidAmount, built in one of three ways: empty,
 * from nine positional arguments, or by copying from a SamastaCenterData plus a separately
 * supplied centerId. Only the copying constructor does any work, turning the source's text amount
 * into the numeric paidAmount while totalAmount stays text.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SamastaCenterSubmitData {

    private String ourBranchId;
    private String name;
    private String clientId;
    private String groupID;
    private String accountId;
    private String loanSeries;
    /**
     * totalAmount is kept as a String and is never converted, unlike paidAmount below, so the two
     * amounts cannot be compared without parsing this one first.
     */
    private String totalAmount;

    /**
     * Primitive double, so the no-argument constructor leaves it at 0.0 and an unset amount cannot
     * be told apart from a real zero.
     */
    private double paidAmount;

    private String centerId;

    public String getAccountId() {
        return accountId;
    }

    public String getCenterId() {
        return centerId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getLoanSeries() {
        return loanSeries;
    }

    public String getName() {
        return name;
    }

    public String getOurBranchId() {
        return ourBranchId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setLoanSeries(String loanSeries) {
        this.loanSeries = loanSeries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOurBranchId(String ourBranchId) {
        this.ourBranchId = ourBranchId;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        return "SamastaCenterSubmitData{" +
                "ourBranchId='" + ourBranchId + '\'' +
                ", name='" + name + '\'' +
                ", clientId='" + clientId + '\'' +
                ", groupID='" + groupID + '\'' +
                ", accountId='" + accountId + '\'' +
                ", loanSeries='" + loanSeries + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", paidAmount=" + paidAmount +
                ", centerId='" + centerId + '\'' +
                '}';
    }

    public SamastaCenterSubmitData() {
    }

    public SamastaCenterSubmitData(String ourBranchId, String name, String clientId, String groupID, String accountId, String loanSeries, String totalAmount, double paidAmount, String centerId) {
        this.ourBranchId = ourBranchId;
        this.name = name;
        this.clientId = clientId;
        this.groupID = groupID;
        this.accountId = accountId;
        this.loanSeries = loanSeries;
        this.totalAmount = totalAmount;
        this.paidAmount = paidAmount;
        this.centerId = centerId;
    }

    /**
     * Copies seven fields straight across by reference and takes centerId from the argument rather
     * than the source object. A null samastaCenterData throws NullPointerException on the first
     * getter call.
     */
    public SamastaCenterSubmitData(SamastaCenterData samastaCenterData, String centerId) {
        this.ourBranchId = samastaCenterData.getOurBranchId();
        this.name = samastaCenterData.getName();
        this.clientId = samastaCenterData.getClientId();
        this.groupID = samastaCenterData.getGroupID();
        this.accountId = samastaCenterData.getAccountId();
        this.loanSeries = samastaCenterData.getLoanSeries();
        this.totalAmount = samastaCenterData.getTotalAmount();
        // Double.parseDouble trims surrounding whitespace, so " 250.50 " becomes 250.5. A null
        // user amount throws NullPointerException and text that is not a number throws
        // NumberFormatException, so the object is never built in either case.
        this.paidAmount = Double.parseDouble(samastaCenterData.getUserAmt());
        this.centerId = centerId;
    }
}
