// Stand-in for the micro-ATM SDK's model (outside SDK): the merchant's transactions in a date range.
package com.fingpay.microatmsdk.data;

import java.util.List;

public class HistoryResponse {
    private boolean status;
    private String message;
    private List<TransactionInfoHistory> data;

    public boolean isStatus() { return status; }

    public String getMessage() { return message; }

    public List<TransactionInfoHistory> getData() { return data; }
}
