package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class HistoryResponseNew {
    private boolean status;
    private String message;
    private List<UberCmsBcHistoryResponseModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UberCmsBcHistoryResponseModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HistoryResponseNew{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
