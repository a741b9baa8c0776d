package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BcCashDepositionRequestData {
    private Integer merchantId;
    private String transactionDate;
    private Double amount;
    private String depositSlipNumber;
    private String stopId;
    private String customerCode;
    private String hierarchyCode;
    private String denominationDetails;
    private String depositorMobileNumber;
    private String retailerCode;

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDepositSlipNumber(String depositSlipNumber) {
        this.depositSlipNumber = depositSlipNumber;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setHierarchyCode(String hierarchyCode) {
        this.hierarchyCode = hierarchyCode;
    }

    public void setDenominationDetails(String denominationDetails) {
        this.denominationDetails = denominationDetails;
    }

    public void setDepositorMobileNumber(String depositorMobileNumber) {
        this.depositorMobileNumber = depositorMobileNumber;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    @Override
    public String toString() {
        return "BcCashDepositionRequestData{" +
                "merchantId=" + merchantId +
                ", transactionDate='" + transactionDate + '\'' +
                ", amount=" + amount +
                ", depositSlipNumber='" + depositSlipNumber + '\'' +
                ", stopId='" + stopId + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", hierarchyCode='" + hierarchyCode + '\'' +
                ", denominationDetails='" + denominationDetails + '\'' +
                ", depositorMobileNumber='" + depositorMobileNumber + '\'' +
                ", retailerCode='" + retailerCode + '\'' +
                '}';
    }
}
