package com.selbetix.ubercms_bc_sdk.data;

/**
 * The demand-fetch result of the payworld corporate service, as parsed into
 * PayworldResponseResultModel.
 */
public class PayworldBajajAutoFinanceResponseResultModel extends PayworldResponseResultModel {
}
