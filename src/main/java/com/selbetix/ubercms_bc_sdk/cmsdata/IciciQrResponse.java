package com.selbetix.ubercms_bc_sdk.cmsdata;

public class IciciQrResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private IciciQrPostModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public IciciQrPostModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "IciciQrResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
