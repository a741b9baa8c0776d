package com.selbetix.ubercms_bc_sdk.data;

public class AdaniGasPaymentRequestData {
    private Integer fpPkId;
    private String amount;
    private String depositorMobileNumber;
    private String depositorName;
    private Double latitude;
    private Double longitude;

    public void setFpPkId(Integer fpPkId) {
        this.fpPkId = fpPkId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDepositorMobileNumber(String depositorMobileNumber) {
        this.depositorMobileNumber = depositorMobileNumber;
    }

    public void setDepositorName(String depositorName) {
        this.depositorName = depositorName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "AdaniGasPaymentRequestData{" +
                "fpPkId=" + fpPkId +
                ", amount='" + amount + '\'' +
                ", depositorMobileNumber='" + depositorMobileNumber + '\'' +
                ", depositorName='" + depositorName + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
