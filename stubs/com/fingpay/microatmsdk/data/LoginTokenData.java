// Stand-in for the micro-ATM SDK's model (outside SDK): a stored login token.
package com.fingpay.microatmsdk.data;

public class LoginTokenData {
    private String token;

    public LoginTokenData() {
    }

    public LoginTokenData(String token) {
        this.token = token;
    }

    public String getToken() { return token; }
}
