/*
 * Holds one history entry with timestamps, login ids, an amount, a status string, a status
 * boolean, a type code, remarks, a reference id and a mobile number. The amount, type and boolean
 * status are primitives, so they always have a value, while the String fields can be null. Callers
 * fill it through the eleven-argument constructor or the no-arg constructor and setters.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class UberCmsBcHistoryResponseModel {
    /**
     * The field keeps the spelling transcationTimestamp, and its getter and setter use the same
     * spelling, so a bean-based mapper only matches a source key spelled that way.
     */
    private String transcationTimestamp;
    private String agentLoginId;
    private String bcLoginId;
    /**
     * txnAmount is a primitive double, so it cannot be null and holds a binary floating-point
     * value; an amount like 0.1 is stored only approximately.
     */
    private double txnAmount;
    private String fpTxnId;
    private String txnStatus;
    private String remarks;
    /**
     * type is a primitive int and defaults to 0 when not set, and this class defines no meaning
     * for its values.
     */
    private int type;
    /**
     * status is a boolean kept apart from txnStatus; no code here keeps the two consistent.
     */
    private boolean status;
    private String referenceId;
    private String bcMobileNumber;

    /**
     * Parameters run in field declaration order, and several adjacent ones are Strings, so a
     * misplaced argument compiles silently.
     */
    public UberCmsBcHistoryResponseModel(String transcationTimestamp, String agentLoginId, String bcLoginId, double txnAmount, String fpTxnId, String txnStatus, String remarks, int type, boolean status, String referenceId, String bcMobileNumber) {
        this.transcationTimestamp = transcationTimestamp;
        this.agentLoginId = agentLoginId;
        this.bcLoginId = bcLoginId;
        this.txnAmount = txnAmount;
        this.fpTxnId = fpTxnId;
        this.txnStatus = txnStatus;
        this.remarks = remarks;
        this.type = type;
        this.status = status;
        this.referenceId = referenceId;
        this.bcMobileNumber = bcMobileNumber;
    }

    public String getAgentLoginId() {
        return agentLoginId;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public String getBcMobileNumber() {
        return bcMobileNumber;
    }

    public String getFpTxnId() {
        return fpTxnId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTranscationTimestamp() {
        return transcationTimestamp;
    }

    public double getTxnAmount() {
        return txnAmount;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public int getType() {
        return type;
    }

    /**
     * The boolean getter follows the is-prefix bean convention, giving a property named status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setAgentLoginId(String agentLoginId) {
        this.agentLoginId = agentLoginId;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcMobileNumber(String bcMobileNumber) {
        this.bcMobileNumber = bcMobileNumber;
    }

    public void setFpTxnId(String fpTxnId) {
        this.fpTxnId = fpTxnId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTranscationTimestamp(String transcationTimestamp) {
        this.transcationTimestamp = transcationTimestamp;
    }

    public void setTxnAmount(double txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // txnAmount, type and status are printed without quotes as numbers or booleans; the String
        // fields are quoted.
        return "UberCmsBcHistoryResponseModel{" +
                "transcationTimestamp='" + transcationTimestamp + '\'' +
                ", agentLoginId='" + agentLoginId + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", txnAmount=" + txnAmount +
                ", fpTxnId='" + fpTxnId + '\'' +
                ", txnStatus='" + txnStatus + '\'' +
                ", remarks='" + remarks + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", referenceId='" + referenceId + '\'' +
                ", bcMobileNumber='" + bcMobileNumber + '\'' +
                '}';
    }

    /**
     * With this constructor txnAmount is 0.0, type is 0 and status is false, so an unset value
     * cannot be told apart from a real zero or false.
     */
    public UberCmsBcHistoryResponseModel() {
    }
}
