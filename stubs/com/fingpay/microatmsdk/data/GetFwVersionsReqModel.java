// Stand-in for the micro-ATM SDK's model (outside SDK): the request that reports a reader's firmware.
package com.fingpay.microatmsdk.data;

public class GetFwVersionsReqModel {
    private final String mposSerialNumber;
    private final String fwVersion;

    public GetFwVersionsReqModel(String mposSerialNumber, String fwVersion) {
        this.mposSerialNumber = mposSerialNumber;
        this.fwVersion = fwVersion;
    }
}
