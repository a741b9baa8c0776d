package com.selbetix.ubercms_bc_sdk;

import android.os.Bundle;

/**
 * The Bajaj Finance customer entry of the corporate menu (partner code 391): shows its screen
 * under the corporate's name that CmsScreen passes as the title extra.
 */
public class BajajFinanceCustomerScreen extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajaj_finance_customer_screen);
        setTitle(getIntent().getStringExtra("title"));
    }
}
