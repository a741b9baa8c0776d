package com.selbetix.ubercms_bc_sdk.cmsdata;

public class CheckAvailabilityGeneralResponse {
    private boolean status;
    private String message;
    private CheckAvailabilityDecryptedResponse data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CheckAvailabilityDecryptedResponse getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CheckAvailabilityGeneralResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
