package com.selbetix.ubercms_bc_sdk.data;

public class AdaniResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private AdaniGasBillDetailsResponse data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public AdaniGasBillDetailsResponse getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdaniResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
