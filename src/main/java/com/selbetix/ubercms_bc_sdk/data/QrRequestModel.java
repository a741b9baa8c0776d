/*
 * Mutable request holder carrying a login id, coordinates, a scanned QR payload, a device
 * identifier and a merchant id. It is built either with the six-argument constructor or empty and
 * then filled through the setters, and toString prints every field.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class QrRequestModel {
    private String bcLoginId;
    /**
     * Boxed Doubles, so latitude or longitude can be null; no range check is applied here.
     */
    private Double bcLatitude;
    private Double bcLongitude;
    /**
     * Raw QR text as given; nothing here parses or validates it.
     */
    private String scannedQr;
    private String imei;
    /**
     * Primitive int, so the no-argument constructor leaves it at 0, not null.
     */
    private int corporateSuperMerchantId;

    /**
     * Argument order matters: latitude comes before longitude, and both are Doubles, so swapping
     * them compiles and silently misplaces the point.
     */
    public QrRequestModel(String bcLoginId, Double bcLatitude, Double bcLongitude, String scannedQr, String imei, int corporateSuperMerchantId) {
        this.bcLoginId = bcLoginId;
        this.bcLatitude = bcLatitude;
        this.bcLongitude = bcLongitude;
        this.scannedQr = scannedQr;
        this.imei = imei;
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public QrRequestModel() {
    }


    public String getBcLoginId() {
        return bcLoginId;
    }

    public Double getBcLatitude() {
        return bcLatitude;
    }

    public Double getBcLongitude() {
        return bcLongitude;
    }

    public String getScannedQr() {
        return scannedQr;
    }

    public String getImei() {
        return imei;
    }

    public int getCorporateSuperMerchantId() {
        return corporateSuperMerchantId;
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

    public void setScannedQr(String scannedQr) {
        this.scannedQr = scannedQr;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    @Override
    public String toString() {
        return "QrRequestModel{" +
                "bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", scannedQr='" + scannedQr + '\'' +
                ", imei='" + imei + '\'' +
                ", corporateSuperMerchantId=" + corporateSuperMerchantId +
                '}';
    }
}
