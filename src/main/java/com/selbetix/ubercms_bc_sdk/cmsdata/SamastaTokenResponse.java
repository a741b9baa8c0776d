package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SamastaTokenResponse {
    private boolean status;
    private String message;
    private SamastaTokenDemand data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SamastaTokenDemand getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SamastaTokenResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
