// Stand-in for the micro-ATM SDK's model (outside SDK): the merchant's data in a login answer.
package com.fingpay.microatmsdk.data;

public class MerchantLoginData {
    private MerchantMasterData merchantMasterData;
    private MerchantPermissionData merchantPermissionData;

    public MerchantMasterData getMerchantMasterData() { return merchantMasterData; }

    public MerchantPermissionData getMerchantPermissionData() { return merchantPermissionData; }
}
