/*
 * Pairs the sessionid, client and ipaddress strings with a primitive double amount and a primitive
 * int type in a mutable holder. Both numbers are primitives, so the no-argument constructor leaves
 * them at 0.0 and 0, values that cannot be told apart from ones deliberately set to zero.
 */
package com.selbetix.ubercms_bc_sdk.rnfidata;

public class SettlementReqData {

    private String sessionid;
    private String client;
    private String ipaddress;
    private double amount;
    /**
     * A bare int; nothing here names or limits its values.
     */
    private int type;

    public SettlementReqData() {
    }

    public SettlementReqData(String sessionid, String client, String ipaddress, double amount, int type) {
        this.sessionid = sessionid;
        this.client = client;
        this.ipaddress = ipaddress;
        this.amount = amount;
        this.type = type;
    }

    public double getAmount() {
        return amount;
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

    public int getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public void setType(int type) {
        this.type = type;
    }

    /**
     * amount prints in double form such as 500.0 and type as a plain integer, and neither is
     * quoted, while the three strings are.
     */
    @Override
    public String toString() {
        return "SettlementReqData{" +
                "sessionid='" + sessionid + '\'' +
                ", client='" + client + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", amount=" + amount +
                ", type=" + type +
                '}';
    }
}
