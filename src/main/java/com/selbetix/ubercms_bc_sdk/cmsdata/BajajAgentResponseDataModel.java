/*
 * Holds five String values: agency id and name, error code and description, and agentId. It has
 * constructors, getters, setters and toString. The first four fields match the agency response
 * model in this package, and agentId is the extra one, placed last in the constructor, in toString
 * and among the accessors.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class BajajAgentResponseDataModel {
    private String agencyId;
    private String agencyName;
    private String errorCode;
    private String errorDescription;
    private String agentId;

    @Override
    public String toString() {
        return "BajajAgentResponseModel{" +
                "agencyId='" + agencyId + '\'' +
                ", agencyName='" + agencyName + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", agentId='" + agentId + '\'' +
                '}';
    }

    /**
     * Five String parameters bind only by position. Callers must keep the order agencyId,
     * agencyName, errorCode, errorDescription, agentId, because any swap still compiles.
     */
    public BajajAgentResponseDataModel(String agencyId, String agencyName, String errorCode, String errorDescription, String agentId) {
        this.agencyId = agencyId;
        this.agencyName = agencyName;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.agentId = agentId;
    }

    /**
     * Leaves all five fields null.
     */
    public BajajAgentResponseDataModel() {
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

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
}
