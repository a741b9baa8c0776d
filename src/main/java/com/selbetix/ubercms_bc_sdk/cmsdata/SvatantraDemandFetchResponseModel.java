package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraDemandFetchResponseModel {
    private Integer primaryId;
    private String branchName;
    private String groupCode;
    private String groupName;
    private String custName;
    private Double demandAmount;
    private Double collectedAmount;

    public void setPrimaryId(Integer primaryId) {
        this.primaryId = primaryId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCustName() {
        return custName;
    }

    public Double getDemandAmount() {
        return demandAmount;
    }

    public Double getCollectedAmount() {
        return collectedAmount;
    }

    public void setCollectedAmount(Double collectedAmount) {
        this.collectedAmount = collectedAmount;
    }

    @Override
    public String toString() {
        return "SvatantraDemandFetchResponseModel{" +
                "primaryId=" + primaryId +
                ", branchName='" + branchName + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", groupName='" + groupName + '\'' +
                ", custName='" + custName + '\'' +
                ", demandAmount=" + demandAmount +
                ", collectedAmount=" + collectedAmount +
                '}';
    }
}
