// Stand-in for the micro-ATM SDK's model (outside SDK): one row of the transaction history.
package com.fingpay.microatmsdk.data;

public class TransactionInfoHistory {
    private double amount;
    private boolean success;
    private String transactionTimestamp;
    private int transactionType;

    public double getAmount() { return amount; }

    public boolean isSuccess() { return success; }

    public String getTransactionTimestamp() { return transactionTimestamp; }

    public int getTransactionType() { return transactionType; }
}
