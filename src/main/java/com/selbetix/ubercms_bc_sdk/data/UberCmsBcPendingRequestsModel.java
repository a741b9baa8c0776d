/*
 * Holds the two inputs for a pending-requests query: a boxed Integer id and a login id String.
 * Callers set them through the two-argument constructor or setters.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class UberCmsBcPendingRequestsModel {
    /**
     * A boxed Integer, so the id may be null if never set.
     */
    private Integer bcSuperMerchantId;
    private String bcLoginId;

    /**
     * The id comes first and the login id second, matching the field order.
     */
    public UberCmsBcPendingRequestsModel(Integer bcSuperMerchantId, String bcLoginId) {
        this.bcSuperMerchantId = bcSuperMerchantId;
        this.bcLoginId = bcLoginId;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public Integer getBcSuperMerchantId() {
        return bcSuperMerchantId;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcSuperMerchantId(Integer bcSuperMerchantId) {
        this.bcSuperMerchantId = bcSuperMerchantId;
    }

    @Override
    public String toString() {
        return "UberCmsBcPendingRequestsModel{" +
                "bcSuperMerchantId=" + bcSuperMerchantId +
                ", bcLoginId='" + bcLoginId + '\'' +
                '}';
    }

    /**
     * Leaves both fields null.
     */
    public UberCmsBcPendingRequestsModel() {
    }
}
