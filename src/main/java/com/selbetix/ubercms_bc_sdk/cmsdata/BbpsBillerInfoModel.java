package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

public class BbpsBillerInfoModel {
    private List<ParamInfo> billerInputParamModelList;
    private Double minAmount;
    private Double maxAmount;

    public List<ParamInfo> getBillerInputParamModelList() {
        return billerInputParamModelList;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    @Override
    public String toString() {
        return "BbpsBillerInfoModel{" +
                "billerInputParamModelList=" + billerInputParamModelList +
                ", minAmount=" + minAmount +
                ", maxAmount=" + maxAmount +
                '}';
    }
}
