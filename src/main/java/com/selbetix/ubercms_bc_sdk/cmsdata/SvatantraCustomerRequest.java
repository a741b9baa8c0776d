/*
 * Holds two public String fields, reachable directly or through getters, setters and a
 * two-argument constructor.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraCustomerRequest {

    public String SFOCode;
    public String GroupID;

    public SvatantraCustomerRequest() {
    }

    public String getGroupID() {
        return GroupID;
    }

    public String getSFOCode() {
        return SFOCode;
    }

    public void setGroupID(String groupID) {
        // The field GroupID and the parameter groupID differ only in case, and Java names are
        // case-sensitive, so this bare assignment reaches the field. setSFOCode needs this.
        // because its parameter has exactly the field's name.
        GroupID = groupID;
    }

    public void setSFOCode(String SFOCode) {
        this.SFOCode = SFOCode;
    }

    @Override
    public String toString() {
        return "SvatantraCustomerRequest{" +
                "SFOCode='" + SFOCode + '\'' +
                ", GroupID='" + GroupID + '\'' +
                '}';
    }

    public SvatantraCustomerRequest(String SFOCode, String groupID) {
        this.SFOCode = SFOCode;
        GroupID = groupID;
    }
}
