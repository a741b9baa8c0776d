package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BajajAgentResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private BajajAgentResponseDataModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public BajajAgentResponseDataModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BajajAgentResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
