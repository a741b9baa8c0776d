package com.selbetix.ubercms_bc_sdk.utils;

/**
 * Messages that HttpRequest leaves in Globals.lastErrMsg (and in the exception it throws) when a GET
 * request fails.
 */
public class Constants {
    public static final String BAD_REQUEST = "Bad request";
    public static final String INTERNAL_ERROR = "Internal server error";
    public static final String SERVER_ISSUE = "Server issue, please try again later";
    public static final String DEVICE_CONNECTIVITY = "Please check the device connectivity";
    public static final String NETWORK_UNAVAILABLE = "Network unavailable, please try again";
}
