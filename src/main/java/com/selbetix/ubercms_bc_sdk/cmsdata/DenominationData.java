package com.selbetix.ubercms_bc_sdk.cmsdata;

public class DenominationData {
    private String denomination;
    private int count;
    private double total;

    public DenominationData(String denomination, int count, double total) {
        this.denomination = denomination;
        this.count = count;
        this.total = total;
    }

    public String getDenomination() {
        return denomination;
    }

    public int getCount() {
        return count;
    }

    public double getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "DenominationData{" +
                "denomination='" + denomination + '\'' +
                ", count=" + count +
                ", total=" + total +
                '}';
    }
}
