package com.selbetix.ubercms_bc_sdk.data;

public class TataCapitalResponse {
    private boolean status;
    private String message;
    private CustDropWithDenominationsReq data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CustDropWithDenominationsReq getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TataCapitalResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
