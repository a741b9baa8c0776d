package com.selbetix.ubercms_bc_sdk.data;

public class TataCapitalAgentResponse {
    private boolean status;
    private String message;
    private TataInitiatePaymentRequestModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TataInitiatePaymentRequestModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TataCapitalAgentResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
