/*
 * Holds a status flag, a session flag and a message. Both flags are primitive booleans, so the
 * no-argument constructor leaves them false and a missing value reads the same as false. Their
 * getters follow the isStatus and isSession boolean naming rather than get.
 */
package com.selbetix.ubercms_bc_sdk.rnfidata;

public class SettlementResponse {
    private boolean status;
    private boolean session;
    private String message;

    public SettlementResponse() {
    }

    public SettlementResponse(boolean status, boolean session, String message) {
        this.status = status;
        this.session = session;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSession() {
        return session;
    }

    public boolean isStatus() {
        return status;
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

    @Override
    public String toString() {
        return "SettlementResponse{" +
                "status=" + status +
                ", session=" + session +
                ", message='" + message + '\'' +
                '}';
    }
}
