package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class PayworldCustomerDataRequestModel {
    private String partnerCode;
    private String mobileNumber;
    private List<PayworldAttribute> payworldAttributeDataList;

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public List<PayworldAttribute> getPayworldAttributeDataList() {
        return payworldAttributeDataList;
    }

    public void setPayworldAttributeDataList(List<PayworldAttribute> payworldAttributeDataList) {
        this.payworldAttributeDataList = payworldAttributeDataList;
    }

    @Override
    public String toString() {
        return "PayworldCustomerDataRequestModel{" +
                "partnerCode='" + partnerCode + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", payworldAttributeDataList=" + payworldAttributeDataList +
                '}';
    }
}
