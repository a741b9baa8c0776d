package com.selbetix.ubercms_bc_sdk.cmsdata;

public class TataCapitalPostPaymentResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private TataCapitalPostPaymentRespModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public TataCapitalPostPaymentRespModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TataCapitalPostPaymentResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
