package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class EurekaForbesDemandFetchResponseModel {
    private List<EurekaDemandFetchResponseData> data;

    public List<EurekaDemandFetchResponseData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EurekaForbesDemandFetchResponseModel{" +
                "data=" + data +
                '}';
    }
}
