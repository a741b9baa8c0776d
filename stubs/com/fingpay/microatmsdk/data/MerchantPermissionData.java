// Stand-in for the micro-ATM SDK's model (outside SDK): what the merchant may use.
package com.fingpay.microatmsdk.data;

public class MerchantPermissionData {
    private Integer microAtmEnable;

    public Integer getMicroAtmEnable() { return microAtmEnable; }
}
