/*
 * Holds an agency id and name alongside an error code and description, all Strings, with
 * constructors, getters, setters and toString. The agent response model in this package has the
 * same four fields plus agentId, so values copy across field for field.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class AmulResponseModel {
    private String agencyId;
    private String agencyName;
    /**
     * Nothing here ties the error fields to the agency fields or checks which are filled, so
     * callers read whichever they need and must handle nulls themselves.
     */
    private String errorCode;
    private String errorDescription;

    @Override
    public String toString() {
        return "AmulResponseModel{" +
                "agencyId='" + agencyId + '\'' +
                ", agencyName='" + agencyName + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }

    /**
     * Four String parameters in a row bind only by position, in the order agencyId, agencyName,
     * errorCode, errorDescription.
     */
    public AmulResponseModel(String agencyId, String agencyName, String errorCode, String errorDescription) {
        this.agencyId = agencyId;
        this.agencyName = agencyName;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public AmulResponseModel() {
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
