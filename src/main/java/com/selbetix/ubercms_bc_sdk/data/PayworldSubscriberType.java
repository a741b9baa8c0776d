/*
 * Mutable description of one input: a key, a caption, a description, a regular-expression string
 * and an option value. All five are Strings that start null and are filled through the setters,
 * and toString prints all of them.
 */
package com.selbetix.ubercms_bc_sdk.data;

public class PayworldSubscriberType {

    private String key;
    private String inputCaption;
    private String inputDescription;
    /**
     * Stored as plain text; nothing here compiles or applies the pattern, so an invalid expression
     * only shows up where it is used.
     */
    private String regEx;
    private String optionBy;

    public String getKey() {
        return key;
    }
    public String getInputCaption() {
        return inputCaption;
    }

    public String getInputDescription() {
        return inputDescription;
    }

    public String getRegEx() {
        return regEx;
    }

    public String getOptionBy() {
        return optionBy;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setInputCaption(String inputCaption) {
        this.inputCaption = inputCaption;
    }

    public void setInputDescription(String inputDescription) {
        this.inputDescription = inputDescription;
    }

    public void setRegEx(String regEx) {
        this.regEx = regEx;
    }

    public void setOptionBy(String optionBy) {
        this.optionBy = optionBy;
    }


    @Override
    public String toString() {
        // Each value is quoted, and the regEx is printed raw, backslashes included.
        return "PayworldSubscriberType{" +
                "key='" + key + '\'' +
                ", inputCaption='" + inputCaption + '\'' +
                ", inputDescription='" + inputDescription + '\'' +
                ", regEx='" + regEx + '\'' +
                ", optionBy='" + optionBy + '\'' +
                '}';
    }
}
