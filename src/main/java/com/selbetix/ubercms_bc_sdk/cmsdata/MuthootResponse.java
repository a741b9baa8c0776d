package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MuthootResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private MuthootEmpDetailModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public MuthootEmpDetailModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MuthootResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
