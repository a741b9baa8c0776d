package com.selbetix.ubercms_bc_sdk.data;

import java.util.HashMap;

/**
 * The direct data of a demand-fetch result, kept key by key as the service sends them, so it goes
 * back unchanged when the result is posted with a payment.
 */
public class PayworldResponseDirectDataModel extends HashMap<String, Object> {
}
