package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraInitiateResnewModel {
    private String message;
    private long statusCode;
    private SvatantraPaymentRequestFromDeviceDataModel data;

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public SvatantraPaymentRequestFromDeviceDataModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SvatantraInitiateResnewModel{" +
                "message='" + message + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }
}
