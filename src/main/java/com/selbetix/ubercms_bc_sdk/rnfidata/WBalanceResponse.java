/*
 * Holds two flags, two balances and a message in a mutable holder. status and session are
 * primitive booleans that start false, and walletbalance and cmsTradeBalance are primitive doubles
 * that start at 0.0, so after the no-argument constructor an unset balance reads as a real zero.
 */
package com.selbetix.ubercms_bc_sdk.rnfidata;

public class WBalanceResponse {
    private boolean status;
    private boolean session;
    /**
     * Spelled with a lower-case b, so its accessors are getWalletbalance and setWalletbalance,
     * whereas cmsTradeBalance uses camel case.
     */
    private double walletbalance;
    private double cmsTradeBalance;
    private String message;

    public WBalanceResponse() {

    }

    public WBalanceResponse(boolean status, boolean session, double walletbalance, double cmsTradeBalance, String message) {
        this.status = status;
        this.session = session;
        this.walletbalance = walletbalance;
        this.cmsTradeBalance = cmsTradeBalance;
        this.message = message;
    }

    public double getCmsTradeBalance() {
        return cmsTradeBalance;
    }

    public String getMessage() {
        return message;
    }

    public double getWalletbalance() {
        return walletbalance;
    }

    public boolean isSession() {
        return session;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCmsTradeBalance(double cmsTradeBalance) {
        this.cmsTradeBalance = cmsTradeBalance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSession(boolean session) {
        this.session = session;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWalletbalance(double walletbalance) {
        this.walletbalance = walletbalance;
    }

    /**
     * Balances print in double form, for example 1200.5, and only message is quoted.
     */
    @Override
    public String toString() {
        return "WBalanceResponse{" +
                "status=" + status +
                ", session=" + session +
                ", walletbalance=" + walletbalance +
                ", cmsTradeBalance=" + cmsTradeBalance +
                ", message='" + message + '\'' +
                '}';
    }
}
