/*
 * Pairs an agreement number with a payment type as the request for an availability check; both can
 * be given at construction or set later, and neither is validated.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class CheckAvailabilityReqModel {
    private String agreementNumber;
    private String paymentType;

    public CheckAvailabilityReqModel(String agreementNumber, String paymentType) {
        this.agreementNumber = agreementNumber;
        this.paymentType = paymentType;
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setAgreementNumber(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String toString() {
        // Prints both fields quoted under a fixed label that is not the class name; a null
        // paymentType shows as paymentType='null'.
        return "BajajCustomerCheckAvailabilityReqModel{" +
                "agreementNumber='" + agreementNumber + '\'' +
                ", paymentType='" + paymentType + '\'' +
                '}';
    }

    public CheckAvailabilityReqModel() {}
}
