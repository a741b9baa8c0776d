/*
 * Base activity for the SDK screens: pressing back on a CmsScreen returns RESULT_CANCELED with an
 * empty Intent before normal back handling.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public void onBackPressed() {
        if (this instanceof CmsScreen) {
            Intent data = new Intent();
            setResult(RESULT_CANCELED,data);

        }
        super.onBackPressed();

    }
}
