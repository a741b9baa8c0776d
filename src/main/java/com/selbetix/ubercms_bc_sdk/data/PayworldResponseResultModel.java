/*
 * Result object whose fields carry Gson @SerializedName annotations, so Gson maps the JSON keys
 * providerId, directData, valid, errorCode, errorMessage, consumerData and convenienceCharge onto
 * them. Two fields are nested objects of other model types; the rest are Strings, apart from the
 * Integer errorCode. Fields are public and also have getters and setters, so they can be read or
 * changed either way. A key missing from the JSON leaves its field null.
 */
package com.selbetix.ubercms_bc_sdk.data;

import com.google.gson.annotations.SerializedName;

public class PayworldResponseResultModel {
    @SerializedName("providerId")
    public String providerId;

    /**
     * Nested object that Gson builds from the JSON object under this key, using the same
     * name-mapping rules.
     */
    @SerializedName("directData")
    public PayworldResponseDirectDataModel directData;

    /**
     * Validity is kept as text, so whatever string the JSON holds is stored as is and not parsed
     * into a boolean.
     */
    @SerializedName("valid")
    public String valid;

    /**
     * Boxed Integer, so a key absent from the JSON gives null, which differs from an explicit 0.
     */
    @SerializedName("errorCode")
    public Integer errorCode;

    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("consumerData")
    public PayworldResponseConsumerDataModel consumerData;

    @SerializedName("convenienceCharge")
    public String convenienceCharge;

    /**
     * No-argument constructor, which Gson can use when it creates instances.
     */
    public PayworldResponseResultModel() {
    }



    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public PayworldResponseDirectDataModel getDirectData() {
        return directData;
    }

    public String getValid() {
        return valid;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setDirectData(PayworldResponseDirectDataModel directData) {
        this.directData = directData;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public PayworldResponseConsumerDataModel getConsumerData() {
        return consumerData;
    }

    public void setConsumerData(PayworldResponseConsumerDataModel consumerData) {
        this.consumerData = consumerData;
    }

    public String getConvenienceCharge() {
        return convenienceCharge;
    }

    public void setConvenienceCharge(String convenienceCharge) {
        this.convenienceCharge = convenienceCharge;
    }


    @Override
    public String toString() {
        // Nested objects are rendered through their own toString, and a null one prints as null.
        return "PayworldResponseResultModel{" +
                "providerId='" + providerId + '\'' +
                ", directData=" + directData +
                ", valid='" + valid + '\'' +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", consumerData=" + consumerData +
                ", convenienceCharge='" + convenienceCharge + '\'' +
                '}';
    }
}
