package com.selbetix.ubercms_bc_sdk.data;

public class ValidateResponse {
    private boolean status;
    private String message;
    private UberCmsValidateResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UberCmsValidateResponseModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ValidateResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
