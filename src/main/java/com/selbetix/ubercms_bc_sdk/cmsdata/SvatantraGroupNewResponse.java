package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class SvatantraGroupNewResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private List<SvatantraDemandFetchResponseModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public List<SvatantraDemandFetchResponseModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SvatantraGroupNewResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
