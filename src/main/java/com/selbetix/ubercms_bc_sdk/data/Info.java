/*
 * Name/value pair of two Strings with only the default constructor, so both start null and are set
 * through the setters; toString shows them inside square brackets.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class Info {
    private String infoName;
    private String infoValue;

    public String getInfoName() {
        return this.infoName;
    }

    public String getInfoValue() {
        return this.infoValue;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }
    @Override
    public String toString() {
        return "Info [infoName=" + this.infoName + ", infoValue=" + this.infoValue + "]";
    }
}
