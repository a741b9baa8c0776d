// Stand-in for the micro-ATM SDK's model (outside SDK): the request for a reader's keys.
package com.fingpay.microatmsdk.data;

public class KeysReqModel {
    private String mposSerialNumber;

    public void setMposSerialNumber(String mposSerialNumber) { this.mposSerialNumber = mposSerialNumber; }
}
