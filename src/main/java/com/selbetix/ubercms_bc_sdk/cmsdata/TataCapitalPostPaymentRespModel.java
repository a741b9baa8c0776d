package com.selbetix.ubercms_bc_sdk.cmsdata;

public class TataCapitalPostPaymentRespModel {
    private Double dropAmount;
    private String merchantTxnId;
    private String transactionTimestamp;
    private String stopId;
    private String depositeSlipNumber;

    public Double getDropAmount() {
        return dropAmount;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public String getStopId() {
        return stopId;
    }

    public String getDepositeSlipNumber() {
        return depositeSlipNumber;
    }

    @Override
    public String toString() {
        return "TataCapitalPostPaymentRespModel{" +
                "dropAmount=" + dropAmount +
                ", merchantTxnId='" + merchantTxnId + '\'' +
                ", transactionTimestamp='" + transactionTimestamp + '\'' +
                ", stopId='" + stopId + '\'' +
                ", depositeSlipNumber='" + depositeSlipNumber + '\'' +
                '}';
    }
}
