// Stand-in for the micro-ATM SDK's model (outside SDK): the reader's DUKPT initial key and its key serial number.
package com.fingpay.microatmsdk.data;

public class KeysResponseModel {
    private String ipek;
    private String ipekKsn;

    public String getIpek() { return ipek; }

    public String getIpekKsn() { return ipekKsn; }
}
