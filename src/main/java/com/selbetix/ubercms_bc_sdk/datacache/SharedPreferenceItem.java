package com.selbetix.ubercms_bc_sdk.datacache;

/**
 * One key-value row of the sharedpreferences table.
 */
public class SharedPreferenceItem {
    private String key;
    private String value;

    public SharedPreferenceItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "SharedPreferenceItem{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
