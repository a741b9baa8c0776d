package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MahindraResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private MahindraEmpDetailModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public MahindraEmpDetailModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MahindraResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
