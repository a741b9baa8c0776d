package com.selbetix.ubercms_bc_sdk.cmsdata;

public class TataCapitalQrResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private TataCapitalQrResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public TataCapitalQrResponseModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TataCapitalQrResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
