package com.selbetix.ubercms_bc_sdk.data;

public class PayworldCorporates {
    private PayworldAttributesData attributes;

    public PayworldAttributesData getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "PayworldCorporates{" +
                "attributes=" + attributes +
                '}';
    }
}
