package com.selbetix.ubercms_bc_sdk.cmsdata;

public class MidlandAgentResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private MidlandAgentResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public MidlandAgentResponseModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MidlandAgentResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
