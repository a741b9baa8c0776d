package com.selbetix.ubercms_bc_sdk.data;

public class CollectCashResponseModel {
    private double amount;

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "CollectCashResponseModel{" +
                "amount=" + amount +
                '}';
    }
}
