package com.selbetix.ubercms_bc_sdk.data;

public class CollectCashResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private CollectCashResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public CollectCashResponseModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CollectCashResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
