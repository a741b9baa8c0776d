package com.selbetix.ubercms_bc_sdk.data;

import java.util.HashMap;

/**
 * The consumer details of a demand-fetch result, kept key by key as the service sends them, so
 * callers read them as a Map and send them back unchanged.
 */
public class PayworldResponseConsumerDataModel extends HashMap<String, Object> {
}
