package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class CorporateMasterResponse {
    private boolean status;
    private String message;
    private List<CorporateMasterModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CorporateMasterModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CorporateMasterResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
