/*
 * Carries six nullable values for a device registration request. They are set either one by one
 * through setters after the empty constructor, or all at once through the six-argument
 * constructor, whose parameter order matches field order. toString prints them in the same order.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class CmsUberDeviceRegReqModel {
    private String fcmToken;
    private String merchantLoginId;
    private Integer superMerchantId;
    private String macAddress;
    private String appVersion;
    /**
     * A plain Integer with no accepted range defined here; any value, or null, is stored.
     */
    private Integer sdkType;

    public CmsUberDeviceRegReqModel() {
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getFcmToken() {
        return this.fcmToken;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getMerchantLoginId() {
        return this.merchantLoginId;
    }

    public Integer getSdkType() {
        return this.sdkType;
    }

    public Integer getSuperMerchantId() {
        return this.superMerchantId;
    }

    public void setAppVersion(String input) {
        this.appVersion = input;
    }

    public void setFcmToken(String input) {
        this.fcmToken = input;
    }

    public void setMacAddress(String input) {
        this.macAddress = input;
    }

    public void setMerchantLoginId(String input) {
        this.merchantLoginId = input;
    }

    public void setSdkType(Integer input) {
        this.sdkType = input;
    }

    public void setSuperMerchantId(Integer input) {
        this.superMerchantId = input;
    }

    /**
     * String fields are quoted and the two Integers are not. For example, superMerchantId 5 and
     * sdkType 1 print as superMerchantId=5 and sdkType=1}, and a null value prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CmsUberDeviceRegReqModel{fcmToken='");
        sb.append(this.fcmToken);
        sb.append("', merchantLoginId='");
        sb.append(this.merchantLoginId);
        sb.append("', superMerchantId=");
        sb.append(this.superMerchantId);
        sb.append(", macAddress='");
        sb.append(this.macAddress);
        sb.append("', appVersion='");
        sb.append(this.appVersion);
        sb.append("', sdkType=");
        sb.append(this.sdkType);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Arguments are stored without checks. fcmToken, merchantLoginId, macAddress and appVersion
     * are all Strings, so their positions must be kept straight.
     */
    public CmsUberDeviceRegReqModel(String fcmToken, String merchantLoginId, Integer superMerchantId, String macAddress, String appVersion, Integer sdkType) {
        this.fcmToken = fcmToken;
        this.merchantLoginId = merchantLoginId;
        this.superMerchantId = superMerchantId;
        this.macAddress = macAddress;
        this.appVersion = appVersion;
        this.sdkType = sdkType;
    }
}
