// Stand-in for the micro-ATM SDK's model (outside SDK): the request that confirms the reader took its IPEK.
package com.fingpay.microatmsdk.data;

public class KeyVerReqModel {
}
