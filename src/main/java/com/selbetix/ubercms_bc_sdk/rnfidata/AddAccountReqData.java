/*
 * Bundles eight strings in one mutable holder: three context values, sessionid, client and
 * ipaddress, followed by benename, bankname, accno, confirmaccno and ifsccode. The same first
 * three fields also open RequestData, SettlementReqData and WBalanceRequestData.
 */
package com.selbetix.ubercms_bc_sdk.rnfidata;

public class AddAccountReqData {
    private String sessionid;
    private String client;
    private String ipaddress;
    private String benename;
    private String bankname;
    private String accno;
    /**
     * Kept separate from accno. No code here compares the two, so a mismatch passes through this
     * class unchanged.
     */
    private String confirmaccno;
    private String ifsccode;

    public AddAccountReqData() {
    }

    /**
     * All eight parameters are String, so arguments in the wrong order still compile; the order is
     * sessionid, client, ipaddress, benename, bankname, accno, confirmaccno, ifsccode.
     */
    public AddAccountReqData(String sessionid, String client, String ipaddress, String benename, String bankname, String accno, String confirmaccno, String ifsccode) {
        this.sessionid = sessionid;
        this.client = client;
        this.ipaddress = ipaddress;
        this.benename = benename;
        this.bankname = bankname;
        this.accno = accno;
        this.confirmaccno = confirmaccno;
        this.ifsccode = ifsccode;
    }

    public String getAccno() {
        return accno;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBenename() {
        return benename;
    }

    public String getClient() {
        return client;
    }

    public String getConfirmaccno() {
        return confirmaccno;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBenename(String benename) {
        this.benename = benename;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setConfirmaccno(String confirmaccno) {
        this.confirmaccno = confirmaccno;
    }

    public void setIfsccode(String ifsccode) {
        this.ifsccode = ifsccode;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    /**
     * Prints all eight fields, both account-number fields included, each wrapped in single quotes,
     * so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "AddAccountReqData{" +
                "sessionid='" + sessionid + '\'' +
                ", client='" + client + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", benename='" + benename + '\'' +
                ", bankname='" + bankname + '\'' +
                ", accno='" + accno + '\'' +
                ", confirmaccno='" + confirmaccno + '\'' +
                ", ifsccode='" + ifsccode + '\'' +
                '}';
    }
}
