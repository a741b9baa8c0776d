package com.selbetix.ubercms_bc_sdk.data;

public class TataCapDemandResponse {
    private String txnRefNum;
    private Integer numberOfReceipts;
    private Double totalAmount;

    public String getTxnRefNum() {
        return txnRefNum;
    }

    public Integer getNumberOfReceipts() {
        return numberOfReceipts;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    @Override
    public String toString() {
        return "TataCapDemandResponse{" +
                "txnRefNum='" + txnRefNum + '\'' +
                ", numberOfReceipts=" + numberOfReceipts +
                ", totalAmount=" + totalAmount +
                '}';
    }
}
