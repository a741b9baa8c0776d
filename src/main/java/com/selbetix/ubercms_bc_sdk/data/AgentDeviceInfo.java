package com.selbetix.ubercms_bc_sdk.data;

public class AgentDeviceInfo {
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "AgentDeviceInfo{" +
                "mac='" + mac + '\'' +
                '}';
    }
}
