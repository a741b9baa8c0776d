/*
 * A mutable holder for a pay-by-cash merchant's details: BC login and super-merchant id, merchant
 * name and mobile, shop number, category, hours, open days and image path, position, and a full
 * postal address. It is filled only through the no-argument constructor and setters. Each getter
 * returns the stored value unchanged, and toString prints every field.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class PayByCashMerchantDetailsRequestModel {


    private String bcLoginId;

    /**
     * Boxed, so it can stay null. The position and pincode fields below are primitives and cannot.
     */
    private Integer bcSuperMerchantId;

    private String merchantName;
    private String merchantMobileNumber;
    private String shopNumber;

    /**
     * latitude and longitude are primitive doubles that default to 0.0. An unset position
     * therefore reads as 0.0, 0.0 and cannot be told apart from a real zero coordinate.
     */
    private double latitude;
    private double longitude;

    private String shopCategory;
    private String shopTimings;
    private String shopOpenDays;

    private String imagePath;

    private String address;
    private String shopName;
    private String street;
    private String landmark;
    private String city;
    private String district;
    private String state;
    /**
     * A primitive int that defaults to 0 when setPincode is never called.
     */
    private int pincode;

    /**
     * The only constructor. String fields start null, latitude and longitude start at 0.0 and
     * pincode starts at 0.
     */
    public PayByCashMerchantDetailsRequestModel() {
    }

    public String getAddress() {
        return address;
    }

    public String getBcLoginId() {
        return bcLoginId;
    }

    public Integer getBcSuperMerchantId() {
        return bcSuperMerchantId;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLandmark() {
        return landmark;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMerchantMobileNumber() {
        return merchantMobileNumber;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getPincode() {
        return pincode;
    }

    public String getShopCategory() {
        return shopCategory;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNumber() {
        return shopNumber;
    }

    public String getShopOpenDays() {
        return shopOpenDays;
    }

    public String getShopTimings() {
        return shopTimings;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcSuperMerchantId(Integer bcSuperMerchantId) {
        this.bcSuperMerchantId = bcSuperMerchantId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMerchantMobileNumber(String merchantMobileNumber) {
        this.merchantMobileNumber = merchantMobileNumber;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }

    public void setShopOpenDays(String shopOpenDays) {
        this.shopOpenDays = shopOpenDays;
    }

    public void setShopTimings(String shopTimings) {
        this.shopTimings = shopTimings;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order. A null String prints as 'null' in quotes
        // and the primitives print as numbers, for example latitude=0.0 when unset.
        return "PayByCashMerchantDetailsRequestModel{" +
                "bcLoginId='" + bcLoginId + '\'' +
                ", bcSuperMerchantId=" + bcSuperMerchantId +
                ", merchantName='" + merchantName + '\'' +
                ", merchantMobileNumber='" + merchantMobileNumber + '\'' +
                ", shopNumber='" + shopNumber + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", shopCategory='" + shopCategory + '\'' +
                ", shopTimings='" + shopTimings + '\'' +
                ", shopOpenDays='" + shopOpenDays + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", address='" + address + '\'' +
                ", shopName='" + shopName + '\'' +
                ", street='" + street + '\'' +
                ", landmark='" + landmark + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", state='" + state + '\'' +
                ", pincode=" + pincode +
                '}';
    }
}
