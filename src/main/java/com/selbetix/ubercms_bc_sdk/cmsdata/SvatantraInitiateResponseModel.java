package com.selbetix.ubercms_bc_sdk.cmsdata;

public class SvatantraInitiateResponseModel {
}
