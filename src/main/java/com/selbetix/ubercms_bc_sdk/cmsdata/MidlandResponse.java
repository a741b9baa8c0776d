package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MidlandResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private SamastaDemandData data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public SamastaDemandData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MidlandResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
