// Stand-in for the micro-ATM SDK's URL table (an outside SDK that can't be had): every URL is the one base
// URL, the setting fingpay.base.url (a system property), followed by the endpoint's path.
package com.fingpay.microatmsdk.data;

public class FingPayUtils {

    public static final String BASE_URL_PROPERTY = "fingpay.base.url";

    /** The base URL, ending with '/'. */
    public static String getBaseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/fingpay/");
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getLoginUrl() { return getBaseUrl() + "ma/merchant/login"; }

    public static String getFwVersionUrl() { return getBaseUrl() + "ma/device/fwversion"; }

    public static String getKeysUrl() { return getBaseUrl() + "ma/keys"; }

    public static String getKeyVerUrl() { return getBaseUrl() + "ma/keys/verify"; }

    public static String getMicroAtmEmvAidUrl() { return getBaseUrl() + "ma/emv/aid"; }

    public static String getMposAuthkeyUrl() { return getBaseUrl() + "ma/keys/authkey"; }

    public static String getMicroAtmCwUrl() { return getBaseUrl() + "cardwebservice/api/ma/cw"; }

    public static String getMicroAtmCdUrl() { return getBaseUrl() + "cardwebservice/api/ma/cd"; }

    public static String getMicroAtmBiUrl() { return getBaseUrl() + "cardwebservice/api/ma/bi"; }

    public static String getMicroAtmMsUrl() { return getBaseUrl() + "cardwebservice/api/ma/ms"; }

    public static String getMicroAtmChangePinUrl() { return getBaseUrl() + "cardwebservice/api/ma/changepin"; }

    public static String getMicroAtmCardActivationUrl() { return getBaseUrl() + "cardwebservice/api/ma/activation"; }

    public static String getMicroAtmPinResetUrl() { return getBaseUrl() + "cardwebservice/api/ma/pinreset"; }

    public static String getMicroAtmHistoryUrl(String merchantId, String fromDate, String toDate) {
        return getBaseUrl() + "ma/history/" + merchantId + "?fromDate=" + fromDate + "&toDate=" + toDate;
    }
}
