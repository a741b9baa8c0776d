/*
 * Describes one parameter's input rule: its name, data type, whether it may be left out, a length
 * range and a regular expression. The values are stored as given and returned unchanged. Nothing
 * here checks that minLength is at most maxLength or compiles the pattern.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public class ParamInfo {

    private String paramName;
    private String dataType;

    /**
     * Exposed through isOptional and setOptional, so bean tools see the property as optional, not
     * isOptional.
     */
    private boolean isOptional;

    /**
     * Both length bounds are stored exactly as passed. For example, min 5 with max 3 is accepted
     * here unchanged.
     */
    private int minLength;
    private int maxLength;

    /**
     * Kept as a plain String. Whoever applies it must compile it, and a malformed pattern only
     * fails at that point.
     */
    private String regEx;

    /**
     * There is no no-argument constructor, so every instance starts from these six values. Note
     * that dataType comes first and paramName fifth, not in field order.
     */
    public ParamInfo(String dataType, boolean isOptional, int minLength, int maxLength, String paramName, String regEx) {
        this.dataType = dataType;
        this.isOptional = isOptional;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.paramName = paramName;
        this.regEx = regEx;
    }

    public String getDataType() {
        return dataType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getParamName() {
        return paramName;
    }

    public String getRegEx() {
        return regEx;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setOptional(boolean optional) {
        isOptional = optional;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setRegEx(String regEx) {
        this.regEx = regEx;
    }

    @Override
    public String toString() {
        return "ParamInfo [paramName=" + paramName + ", dataType=" + dataType + ", isOptional=" + isOptional + ", minLength=" + minLength + ", maxLength=" + maxLength + ", regEx=" + regEx + "]";
    }
}
