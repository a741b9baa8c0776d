package com.selbetix.ubercms_bc_sdk.data;

public class TataAgentPostResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private TataAgentPostResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public TataAgentPostResponseModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TataAgentPostResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
