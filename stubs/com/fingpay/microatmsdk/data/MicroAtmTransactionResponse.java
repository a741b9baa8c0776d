// Stand-in for the micro-ATM SDK's model (outside SDK): the answer to a card transaction.
package com.fingpay.microatmsdk.data;

import java.util.List;

public class MicroAtmTransactionResponse {
    private boolean status;
    private String message;
    private int statusCode;
    private Data data;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }

    public int getStatusCode() { return statusCode; }

    public Data getData() { return data; }

    @Override
    public String toString() {
        return "MicroAtmTransactionResponse{status=" + status + ", statusCode=" + statusCode + ", message=" + message + "}";
    }

    public static class Data {
        private String merchantTranId;
        private double transactionAmount;
        private double balanceAmount;
        private List<String> miniStatement;

        public String getMerchantTranId() { return merchantTranId; }

        public double getTransactionAmount() { return transactionAmount; }

        public double getBalanceAmount() { return balanceAmount; }

        public List<String> getMiniStatement() { return miniStatement; }
    }
}
