package com.selbetix.ubercms_bc_sdk.data;

import java.util.Map;

public class LoginRequestData {
    private int loginType;
    private String superMerchantId;
    private String merchantId;
    private String superMerchantSkey;
    private Double latitude;
    private Double longitude;
    private Map<String, String> additionalParams;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setSuperMerchantId(String superMerchantId) {
        this.superMerchantId = superMerchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSuperMerchantSkey(String superMerchantSkey) {
        this.superMerchantSkey = superMerchantSkey;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setAdditionalParams(Map<String, String> additionalParams) {
        this.additionalParams = additionalParams;
    }

    @Override
    public String toString() {
        return "LoginRequestData{" +
                "loginType=" + loginType +
                ", superMerchantId='" + superMerchantId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", superMerchantSkey='" + superMerchantSkey + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", additionalParams=" + additionalParams +
                '}';
    }
}
