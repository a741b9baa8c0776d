package com.selbetix.ubercms_bc_sdk.cmsdata;

public class PayByCashGetMerchantEkycDataInfoModel {
    private String merchantName;
    private String mobileNumber;

    public String getMerchantName() {
        return merchantName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "PayByCashGetMerchantEkycDataInfoModel{" +
                "merchantName='" + merchantName + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
