/*
 * Groups sessionid, client, ipaddress and a date string in a mutable holder. It shares its first
 * three fields with WBalanceRequestData and adds date. No field is checked, and this class imposes
 * no format on date, which stays plain text.
 */
package com.selbetix.ubercms_bc_sdk.rnfidata;

public class RequestData {

    private String sessionid;
    private String client;
    private String ipaddress;
    private String date;

    public RequestData() {
    }

    public RequestData(String sessionid, String client, String ipaddress, String date) {
        this.sessionid = sessionid;
        this.client = client;
        this.ipaddress = ipaddress;
        this.date = date;
    }

    public String getClient() {
        return client;
    }

    public String getDate() {
        return date;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * Prints the four fields in single quotes, so a null date appears as 'null'.
     */
    @Override
    public String toString() {
        return "RequestData{" +
                "sessionid='" + sessionid + '\'' +
                ", client='" + client + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
