/*
 * Holds the sessionid, client and ipaddress strings in a mutable holder; these are the same three
 * fields that begin RequestData, SettlementReqData and AddAccountReqData. Nothing is validated,
 * and the no-argument constructor leaves all three null.
 */
package com.selbetix.ubercms_bc_sdk.rnfidata;

public class WBalanceRequestData {

    private String sessionid;
    private String client;
    private String ipaddress;

    public WBalanceRequestData() {

    }

    public WBalanceRequestData(String sessionid, String client, String ipaddress) {
        this.sessionid = sessionid;
        this.client = client;
        this.ipaddress = ipaddress;
    }

    public String getClient() {
        return client;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * Each field is quoted, so a null sessionid prints as 'null' and looks the same as the text
     * null.
     */
    @Override
    public String toString() {
        return "WBalanceRequestData{" +
                "sessionid='" + sessionid + '\'' +
                ", client='" + client + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                '}';
    }
}
