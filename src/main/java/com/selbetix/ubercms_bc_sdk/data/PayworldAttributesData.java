package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

public class PayworldAttributesData {
    private List<PayworldSubscriberType> subscriberType;

    public List<PayworldSubscriberType> getSubscriberType() {
        return subscriberType;
    }

    @Override
    public String toString() {
        return "PayworldAttributesData{" +
                "subscriberType=" + subscriberType +
                '}';
    }
}
