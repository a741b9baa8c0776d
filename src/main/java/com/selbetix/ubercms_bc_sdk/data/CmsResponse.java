package com.selbetix.ubercms_bc_sdk.data;

public class CmsResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private CmsResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public CmsResponseModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CmsResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
