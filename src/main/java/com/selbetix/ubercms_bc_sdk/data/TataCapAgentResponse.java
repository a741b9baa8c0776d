package com.selbetix.ubercms_bc_sdk.data;

public class TataCapAgentResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private TataCapDemandResponse data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public TataCapDemandResponse getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TataCapAgentResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
