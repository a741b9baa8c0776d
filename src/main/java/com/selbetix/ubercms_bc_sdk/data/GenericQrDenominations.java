package com.selbetix.ubercms_bc_sdk.data;

import com.selbetix.ubercms_bc_sdk.cmsdata.TataQrDenominations;

/**
 * The note counts of a cash drop: the same model as TataQrDenominations, whose toString already
 * prints this name.
 */
public class GenericQrDenominations extends TataQrDenominations {
}
