package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraAgentResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private SvatantraAgentRespModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public SvatantraAgentRespModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SvatantraAgentResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
