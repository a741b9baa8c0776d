package com.selbetix.ubercms_bc_sdk.data;

public class GeneralResponse {
    private boolean status;
    private String message;
    private int statusCode;
    private Object data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GeneralResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
