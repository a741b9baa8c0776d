package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class HistoryResponse {
    private boolean status;
    private String message;
    private List<UberCmsBcPedingReqResponseModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UberCmsBcPedingReqResponseModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HistoryResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
