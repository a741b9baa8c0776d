package com.selbetix.ubercms_bc_sdk.data;

public class HeroResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private HeroEmpDetailModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public HeroEmpDetailModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HeroResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
