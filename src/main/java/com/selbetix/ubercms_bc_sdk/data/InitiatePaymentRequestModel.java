package com.selbetix.ubercms_bc_sdk.data;

import com.selbetix.ubercms_bc_sdk.cmsdata.BajajAgentResponseDataModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CheckAvailabilityDecryptedResponse;

public class InitiatePaymentRequestModel {
    private Integer isCustomer;
    private Double dropAmount;
    private String mobileNumber;
    private String corporateIdentifier;
    private Integer corporateSuperMerchantId;
    private String partnerCode;
    private Integer cmsPartnerFlag;
    private String billerName;
    private String source;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private String reductionType;
    private String fingpayTxnId;
    private BbpsFetchBillResModelM bajajAgentResponse;
    private BajajAgentResponseDataModel bajajAgentResponseModel;
    private CheckAvailabilityDecryptedResponse checkAvailabilityDecryptedResponse;
    private PayworldBajajAutoFinanceResponseResultModel bajajAutofinanceResponse;
    private PayworldLAndTResponseResultModel payworldLAndTResponseResultModel;
    private LAndTMicroFinanceDemandData lAndtTMicroFinance;

    public void setIsCustomer(Integer isCustomer) {
        this.isCustomer = isCustomer;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setCorporateIdentifier(String corporateIdentifier) {
        this.corporateIdentifier = corporateIdentifier;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setCmsPartnerFlag(Integer cmsPartnerFlag) {
        this.cmsPartnerFlag = cmsPartnerFlag;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setReductionType(String reductionType) {
        this.reductionType = reductionType;
    }

    public String getFingpayTxnId() {
        return fingpayTxnId;
    }

    public void setBajajAgentResponse(BbpsFetchBillResModelM bajajAgentResponse) {
        this.bajajAgentResponse = bajajAgentResponse;
    }

    public void setBajajAgentResponseModel(BajajAgentResponseDataModel bajajAgentResponseModel) {
        this.bajajAgentResponseModel = bajajAgentResponseModel;
    }

    public CheckAvailabilityDecryptedResponse getCheckAvailabilityDecryptedResponse() {
        return checkAvailabilityDecryptedResponse;
    }

    public void setCheckAvailabilityDecryptedResponse(CheckAvailabilityDecryptedResponse checkAvailabilityDecryptedResponse) {
        this.checkAvailabilityDecryptedResponse = checkAvailabilityDecryptedResponse;
    }

    public void setBajajAutofinanceResponse(PayworldBajajAutoFinanceResponseResultModel bajajAutofinanceResponse) {
        this.bajajAutofinanceResponse = bajajAutofinanceResponse;
    }

    public void setPayworldLAndTResponseResultModel(PayworldLAndTResponseResultModel payworldLAndTResponseResultModel) {
        this.payworldLAndTResponseResultModel = payworldLAndTResponseResultModel;
    }

    public void setlAndtTMicroFinance(LAndTMicroFinanceDemandData lAndtTMicroFinance) {
        this.lAndtTMicroFinance = lAndtTMicroFinance;
    }

    @Override
    public String toString() {
        return "InitiatePaymentRequestModel{" +
                "isCustomer=" + isCustomer +
                ", dropAmount=" + dropAmount +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", corporateIdentifier='" + corporateIdentifier + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", partnerCode='" + partnerCode + '\'' +
                ", cmsPartnerFlag=" + cmsPartnerFlag +
                ", billerName='" + billerName + '\'' +
                ", source='" + source + '\'' +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", reductionType='" + reductionType + '\'' +
                ", fingpayTxnId='" + fingpayTxnId + '\'' +
                ", bajajAgentResponse=" + bajajAgentResponse +
                ", bajajAgentResponseModel=" + bajajAgentResponseModel +
                ", checkAvailabilityDecryptedResponse=" + checkAvailabilityDecryptedResponse +
                ", bajajAutofinanceResponse=" + bajajAutofinanceResponse +
                ", payworldLAndTResponseResultModel=" + payworldLAndTResponseResultModel +
                ", lAndtTMicroFinance=" + lAndtTMicroFinance +
                '}';
    }
}
