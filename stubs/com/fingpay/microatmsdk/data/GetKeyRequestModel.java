// Stand-in for the micro-ATM SDK's model (outside SDK): the request for the reader's auth key.
package com.fingpay.microatmsdk.data;

public class GetKeyRequestModel {
}
