/*
 * Holds one set of session and merchant values: session id, an id, an active flag, merchant
 * address, logo, name, pin and id, plus super merchant, microAtmEnable, parent and
 * additionalParamPrimaryKey values. It is a mutable bean with only a no-argument constructor, so
 * it is filled through setters and read back through getters unchanged. It mixes primitive ints,
 * which start at 0, with boxed Integers and Strings, which start null. toString lists every field
 * in declaration order.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class SessionData
{
    private String sessionId;
    /**
     * id, activeFlag and merchantPin are primitive ints, so they default to 0 and can never be
     * null; 0 is the only trace of a value that was never set, while the Integer fields start as
     * null.
     */
    private int id;
    private int activeFlag;
    private String merchantAddress;
    private String merchantLogo;
    private String merchantName;
    /**
     * As an int, a pin given as "0123" is stored as 123, so leading zeros are not kept.
     */
    private int merchantPin;
    /**
     * merchantId is a String while superMerchantId and parentId are Integers, so comparing one
     * with another needs a conversion first.
     */
    private String merchantId;
    private Integer superMerchantId;
    /**
     * A boxed Integer flag, so unlike activeFlag it can be null, which is distinct from 0.
     */
    private Integer microAtmEnable;
    private Integer parentId;
    private Integer additionalParamPrimaryKey;

    public SessionData()
    {
    }

    /**
     * Returns 0 if setActiveFlag was never called.
     */
    public int getActiveFlag() {
        return activeFlag;
    }

    public Integer getAdditionalParamPrimaryKey() {
        return additionalParamPrimaryKey;
    }

    public int getId() {
        return id;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getMerchantPin() {
        return merchantPin;
    }

    public Integer getMicroAtmEnable() {
        return microAtmEnable;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getSuperMerchantId() {
        return superMerchantId;
    }

    /**
     * Takes an int, so passing an Integer that is null throws NullPointerException during unboxing
     * before the field changes.
     */
    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setAdditionalParamPrimaryKey(Integer additionalParamPrimaryKey) {
        this.additionalParamPrimaryKey = additionalParamPrimaryKey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Any int is accepted, negative values included; no length or range check is made.
     */
    public void setMerchantPin(int merchantPin) {
        this.merchantPin = merchantPin;
    }

    public void setMicroAtmEnable(Integer microAtmEnable) {
        this.microAtmEnable = microAtmEnable;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSuperMerchantId(Integer superMerchantId) {
        this.superMerchantId = superMerchantId;
    }

    @Override
    public String toString() {
        // Quotes only the String fields; the int fields print as numbers, so an unset id shows as
        // id=0 and an unset Integer field shows as null.
        return "SessionData{" +
                "sessionId='" + sessionId + '\'' +
                ", id=" + id +
                ", activeFlag=" + activeFlag +
                ", merchantAddress='" + merchantAddress + '\'' +
                ", merchantLogo='" + merchantLogo + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantPin=" + merchantPin +
                ", merchantId='" + merchantId + '\'' +
                ", superMerchantId=" + superMerchantId +
                ", microAtmEnable=" + microAtmEnable +
                ", parentId=" + parentId +
                ", additionalParamPrimaryKey=" + additionalParamPrimaryKey +
                '}';
    }
}
