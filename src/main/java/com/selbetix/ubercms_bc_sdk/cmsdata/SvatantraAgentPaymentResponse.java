package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraAgentPaymentResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private SvatantraAgentDropReqModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public SvatantraAgentDropReqModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SvatantraAgentPaymentResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
