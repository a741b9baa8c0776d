/*
 * Holds one name–value pair with an int isOptional flag in a mutable bean that has only the
 * implicit constructor, so isOptional starts at 0 and both strings at null.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class BillerInputParamModelM {

    private int isOptional;
    private String name;
    private String value;

    public int getIsOptional() {
        return isOptional;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setIsOptional(int isOptional) {
        this.isOptional = isOptional;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Values print unquoted, so an unset value and the text "null" look the same in the
        // output.
        return "BillerInputParamModelM [isOptional=" + isOptional + ", name=" + name + ", value=" + value + "]";
    }

}
