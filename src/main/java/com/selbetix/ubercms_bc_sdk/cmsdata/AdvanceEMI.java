/*
 * Holds three String values that Gson maps by the keys in @SerializedName. Each key equals its
 * field name, so JSON keys emi, instalmentno and paymonth bind to the matching fields, and a field
 * can be renamed without changing its JSON key as long as the annotation stays.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import com.google.gson.annotations.SerializedName;

public class AdvanceEMI {
    @SerializedName("emi")
    private String emi;
    @SerializedName("instalmentno")
    private String instalmentno;
    @SerializedName("paymonth")
    private String paymonth;

    /**
     * Prints instalmentno before emi, an order that differs from the field declarations.
     */
    @Override
    public String toString() {
        return "AdvanceEMI{" +
                "instalmentno='" + instalmentno + '\'' +
                ", emi='" + emi + '\'' +
                ", paymonth='" + paymonth + '\'' +
                '}';
    }

    /**
     * This is the only constructor, so Gson can use it to create the object before filling the
     * fields by reflection.
     */
    public AdvanceEMI() {
    }

    public String getInstalmentno() {
        return instalmentno;
    }

    public void setInstalmentno(String instalmentno) {
        this.instalmentno = instalmentno;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public String getPaymonth() {
        return paymonth;
    }

    public void setPaymonth(String paymonth) {
        this.paymonth = paymonth;
    }
}
