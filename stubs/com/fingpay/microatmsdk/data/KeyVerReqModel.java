// Stand-in for the micro-ATM SDK's model (outside SDK): the request that confirms the reader took its IPEK.
package com.fingpay.microatmsdk.data;

public class KeyVerReqModel {
    private String ipek;
    private String ipekKcv;
    private String mposSerialNumber;

    public void setIpek(String ipek) { this.ipek = ipek; }

    public void setIpekKcv(String ipekKcv) { this.ipekKcv = ipekKcv; }

    public void setMposSerialNumber(String mposSerialNumber) { this.mposSerialNumber = mposSerialNumber; }
}
