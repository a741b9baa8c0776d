// Stand-in for the micro-ATM SDK's model (outside SDK): the merchant's master record.
package com.fingpay.microatmsdk.data;

public class MerchantMasterData {
    private int id;
    private String merchantName;

    public int getId() { return id; }
}
