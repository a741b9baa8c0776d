/*
 * Mutable pair of a service-enabled flag and a merchant id; both start null, are filled through
 * the setters, and toString prints them.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class MerchantLoginData {
    /**
     * The flag is kept as a String, not a boolean, so this class places no limit on which values
     * it accepts.
     */
    private String serviceEnabled;
    private Integer merchantId;

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getServiceEnabled() {
        return serviceEnabled;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setServiceEnabled(String serviceEnabled) {
        this.serviceEnabled = serviceEnabled;
    }

    @Override
    public String toString() {
        return "MerchantLoginData{" +
                "serviceEnabled='" + serviceEnabled + '\'' +
                ", merchantId=" + merchantId +
                '}';
    }
}
