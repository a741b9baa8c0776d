/*
 * Holds one pending-request entry: a name, an appointment time, a boxed Double amount, a message,
 * a mobile number, a request timestamp, an int flag and a reference id. Callers fill it through
 * the eight-argument constructor or the no-arg constructor and setters, and toString prints every
 * field in declaration order.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class UberCmsBcPedingReqResponseModel {
    private String name;
    private String appointmentTime;
    /**
     * amount is a boxed Double, so unlike activeFlag it can be null; unboxing a null into a double
     * throws a NullPointerException.
     */
    private Double amount;
    private String message;
    private String mobileNumber;
    private String requestedTimestamp;
    /**
     * activeFlag is a primitive int and defaults to 0, and this class gives no meaning to its
     * values.
     */
    private int activeFlag;
    private String referenceId;

    /**
     * Fields are assigned from the parameters in the same order they are declared.
     */
    public UberCmsBcPedingReqResponseModel(String name, String appointmentTime, Double amount, String message, String mobileNumber, String requestedTimestamp, int activeFlag, String referenceId) {
        this.name = name;
        this.appointmentTime = appointmentTime;
        this.amount = amount;
        this.message = message;
        this.mobileNumber = mobileNumber;
        this.requestedTimestamp = requestedTimestamp;
        this.activeFlag = activeFlag;
        this.referenceId = referenceId;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    /**
     * May return null when the amount was never set, so callers that do arithmetic must check
     * first.
     */
    public Double getAmount() {
        return amount;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getMessage() {
        return message;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getRequestedTimestamp() {
        return requestedTimestamp;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRequestedTimestamp(String requestedTimestamp) {
        this.requestedTimestamp = requestedTimestamp;
    }

    @Override
    public String toString() {
        // amount and activeFlag are printed unquoted; a null amount prints as the bare word null.
        return "UberCmsBcPedingReqResponseModel{" +
                "name='" + name + '\'' +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", amount=" + amount +
                ", message='" + message + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", requestedTimestamp='" + requestedTimestamp + '\'' +
                ", activeFlag=" + activeFlag +
                ", referenceId='" + referenceId + '\'' +
                '}';
    }

    /**
     * Leaves the String fields and amount null and activeFlag at 0.
     */
    public UberCmsBcPedingReqResponseModel() {
    }
}
