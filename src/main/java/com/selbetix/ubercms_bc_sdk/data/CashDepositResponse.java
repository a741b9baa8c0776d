package com.selbetix.ubercms_bc_sdk.data;

public class CashDepositResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private BcCashDepositionBankResponse data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public BcCashDepositionBankResponse getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CashDepositResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
