/*
 * Groups a customerId, boxed latitude and longitude, remarks and a corporateSuperMerchantId in a
 * mutable bean that is set through either constructor or the setters and read through the getters,
 * with no validation of any value.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class AdaniGasGetBillDetails {

    private String customerId;
    /**
     * A boxed Double, so an absent coordinate stays null rather than reading as 0.0; unboxing a
     * null coordinate into a double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String remarks;
    private Integer corporateSuperMerchantId;

    public AdaniGasGetBillDetails() {
    }

    public Integer getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setCorporateSuperMerchantId(Integer corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // Numbers print unquoted and text is quoted, for example customerId='C1', latitude=null
        // when no coordinate was set.
        return "AdaniGasGetBillDetails{" +
                "customerId='" + customerId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", remarks='" + remarks + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                '}';
    }

    /**
     * Arguments follow the field declaration order.
     */
    public AdaniGasGetBillDetails(String customerId, Double latitude, Double longitude, String remarks, Integer corporateSuperMerchantId) {
        this.customerId = customerId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.remarks = remarks;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

}
