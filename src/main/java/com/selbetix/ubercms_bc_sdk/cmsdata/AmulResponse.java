package com.selbetix.ubercms_bc_sdk.cmsdata;

public class AmulResponse {
    private boolean status;
    private String message;
    private AmulDetailsModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AmulDetailsModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AmulResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
