package com.selbetix.ubercms_bc_sdk.cmsdata;

public class AdaniPaymentOtpResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private AdaniPaymentOtpResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public AdaniPaymentOtpResponseModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdaniPaymentOtpResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
