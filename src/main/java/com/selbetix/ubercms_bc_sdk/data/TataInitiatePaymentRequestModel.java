package com.selbetix.ubercms_bc_sdk.data;

import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaDemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesDemandReqModel;
import java.util.List;

public class TataInitiatePaymentRequestModel {
    private Integer isCustomer;
    private String mobileNumber;
    private String emialId;
    private String corporateIdentifier;
    private Integer corporateSuperMerchantId;
    private String bcLoginId;
    private Double bcLatitude;
    private Double bcLongitude;
    private Double dropAmount;
    private String fingpayTxnId;
    private GenericQrDenominations genericQrDenominations;
    private TataCapDemandResponse tataCapDemandResponse;
    private List<EurekaForbesDemandReqModel> eurekaForbesDemandReqModel;
    private List<EurekaDemandFetchResponseData> eurekaDemandFetchResponseData;

    public void setIsCustomer(Integer isCustomer) {
        this.isCustomer = isCustomer;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmialId(String emialId) {
        this.emialId = emialId;
    }

    public String getCorporateIdentifier() {
        return corporateIdentifier;
    }

    public void setCorporateIdentifier(String corporateIdentifier) {
        this.corporateIdentifier = corporateIdentifier;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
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

    public Double getDropAmount() {
        return dropAmount;
    }

    public void setDropAmount(Double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public String getFingpayTxnId() {
        return fingpayTxnId;
    }

    public void setGenericQrDenominations(GenericQrDenominations genericQrDenominations) {
        this.genericQrDenominations = genericQrDenominations;
    }

    public void setTataCapDemandResponse(TataCapDemandResponse tataCapDemandResponse) {
        this.tataCapDemandResponse = tataCapDemandResponse;
    }

    public void setEurekaForbesDemandReqModel(List<EurekaForbesDemandReqModel> eurekaForbesDemandReqModel) {
        this.eurekaForbesDemandReqModel = eurekaForbesDemandReqModel;
    }

    public void setEurekaDemandFetchResponseData(List<EurekaDemandFetchResponseData> eurekaDemandFetchResponseData) {
        this.eurekaDemandFetchResponseData = eurekaDemandFetchResponseData;
    }

    @Override
    public String toString() {
        return "TataInitiatePaymentRequestModel{" +
                "isCustomer=" + isCustomer +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", emialId='" + emialId + '\'' +
                ", corporateIdentifier='" + corporateIdentifier + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", dropAmount=" + dropAmount +
                ", fingpayTxnId='" + fingpayTxnId + '\'' +
                ", genericQrDenominations=" + genericQrDenominations +
                ", tataCapDemandResponse=" + tataCapDemandResponse +
                ", eurekaForbesDemandReqModel=" + eurekaForbesDemandReqModel +
                ", eurekaDemandFetchResponseData=" + eurekaDemandFetchResponseData +
                '}';
    }
}
