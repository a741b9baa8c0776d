package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class SamastaCenterResponse {
    private boolean status;
    private String message;
    private List<SamastaCenterData> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SamastaCenterData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SamastaCenterResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
