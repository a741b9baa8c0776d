// Stand-in for the micro-ATM SDK's model (outside SDK): the reader's EMV parameters, AIDs and CA public keys.
package com.fingpay.microatmsdk.data;

import java.util.List;

public class EmvAidParamsRespModel {
    private String emvParams;
    private List<String> aids;
    private List<String> publicKeys;

    public String getEmvParams() { return emvParams; }

    public List<String> getAids() { return aids; }

    public List<String> getPublicKeys() { return publicKeys; }
}
