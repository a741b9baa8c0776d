/*
 * A mutable, serializable holder for seven values: four strings, a nullable Double total, an int
 * status and a code string. Callers either start from the no-argument constructor and fill fields
 * through the setters, or pass all seven values to the full constructor. The getters hand back the
 * stored references unchanged, and toString renders every field in declaration order.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.io.Serializable;

public class TataCapitalQrResponseModel implements Serializable {
    private String denominations;
    private String stopId;
    private String clientName;
    /**
     * Boxed, so it stays null until set, whereas statusId below is a primitive that reads 0
     * whenever it was never assigned.
     */
    private Double totalAmount;
    private String fingpayTxnId;
    private int statusId;
    private String code;

    public TataCapitalQrResponseModel() {
    }

    public String getClientName() {
        return this.clientName;
    }

    public String getCode() {
        return this.code;
    }

    public String getDenominations() {
        return this.denominations;
    }

    public String getFingpayTxnId() {
        return this.fingpayTxnId;
    }

    public int getStatusId() {
        return this.statusId;
    }

    public String getStopId() {
        return this.stopId;
    }

    public Double getTotalAmount() {
        return this.totalAmount;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDenominations(String denominations) {
        this.denominations = denominations;
    }

    public void setFingpayTxnId(String fingpayTxnId) {
        this.fingpayTxnId = fingpayTxnId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two numeric fields are not, and a
        // null field prints as the word null. For example, totalAmount 150.0 and statusId 3 appear
        // as totalAmount=150.0 and statusId=3.
        StringBuilder builder = new StringBuilder();
        builder.append("TataCapitalQrResponseModel{denominations='");
        builder.append(this.denominations);
        builder.append("', stopId='");
        builder.append(this.stopId);
        builder.append("', clientName='");
        builder.append(this.clientName);
        builder.append("', totalAmount=");
        builder.append(this.totalAmount);
        builder.append(", fingpayTxnId='");
        builder.append(this.fingpayTxnId);
        builder.append("', statusId=");
        builder.append(this.statusId);
        builder.append(", code='");
        builder.append(this.code);
        builder.append("'}");
        return builder.toString();
    }

    /**
     * Five of the seven parameters are Strings, so passing denominations, stopId, clientName,
     * fingpayTxnId or code in the wrong position still compiles and silently stores values in the
     * wrong fields.
     */
    public TataCapitalQrResponseModel(String denominations, String stopId, String clientName, Double totalAmount, String fingpayTxnId, int statusId, String code) {
        this.denominations = denominations;
        this.stopId = stopId;
        this.clientName = clientName;
        this.totalAmount = totalAmount;
        this.fingpayTxnId = fingpayTxnId;
        this.statusId = statusId;
        this.code = code;
    }
}
