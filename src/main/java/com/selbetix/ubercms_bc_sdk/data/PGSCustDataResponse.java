package com.selbetix.ubercms_bc_sdk.data;

public class PGSCustDataResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private PGSCustData data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public PGSCustData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PGSCustDataResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
