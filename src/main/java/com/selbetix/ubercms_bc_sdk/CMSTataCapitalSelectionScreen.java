/*
 * Lets the user pick a Tata Capital finance type and forwards the launch data to the matching
 * screen. onCreate reads the merchant id, amount, coordinates and IMEI from the intent and titles
 * the screen from Globals.selectedCorporateModel, which must be set before launch. The proceed
 * listener checks the radio group and, for an accepted choice, starts the next screen with the
 * same extras plus a title, then finishes this one.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

public class CMSTataCapitalSelectionScreen extends BaseActivity {

    private TextView screenTv, versionTv;
    Activity context;

    private RadioGroup rg_tata_finance_type;
    Button btn_proceed;
    /**
     * Defaults to -1 when the intent lacks SUPER_MERCHANTID, and is forwarded unchanged.
     */
    private int superMerchantId;
    private double longitude;
    private double latitude;
    private String imei;
    private String amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_tata_capital_selection);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CMSTataCapitalSelectionScreen::applyWindowInsets);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);

        insetsController.setAppearanceLightStatusBars(true);  // Dark status bar icons
        insetsController.setAppearanceLightNavigationBars(true); // Dark navigation bar icons

        context = this;

        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }
        rg_tata_finance_type = findViewById(R.id.rg_tata_finance_type);
        btn_proceed = findViewById(R.id.btn_proceed);
        btn_proceed.setOnClickListener(listener);
        Intent intent = getIntent();
        // Missing extras give -1 for the merchant id, 0.0 for the coordinates and null for IMEI
        // and amount, and these values are passed on as they are.
        if (intent != null) {
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            imei = intent.getStringExtra("IMEI");
            amount = intent.getStringExtra("AMOUNT");
        }
        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        // Dereferenced without a null check, so a corporate model must be selected before this
        // screen starts.
        screenTv.setText(Globals.selectedCorporateModel.getSuperMerchantName());

    }


    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (btn_proceed.getId() == v.getId()) {
                // RadioGroup reports -1 when nothing is checked, so an empty choice shows the
                // valid_tata_type alert and nothing else happens.
                if (getRgTataFinanceType().getCheckedRadioButtonId() == -1) {
                    Utils.showSimpleAlert(context, getString(R.string.valid_tata_type));
                } else {
                    // The home option only shows a notice and does not navigate.
                    if (getRgTataFinanceType().getCheckedRadioButtonId() == R.id.rb_tata_home) {
                        Utils.showSimpleAlert(context, "Coming soon");
                    } else {

                        Intent intent = null;
                        // rb_tata_micro leads to the scan screen; any other checked button leads
                        // to CmsTataCapitalNewScreen.
                        if (getRgTataFinanceType().getCheckedRadioButtonId() == R.id.rb_tata_micro) {
                            intent = new Intent(context, CmsTataCapitalScanScreen.class);
                        } else {
                            intent = new Intent(context, CmsTataCapitalNewScreen.class);
                        }
                        // Together with finish below, this flag lets the next screen return its
                        // result straight to the activity that launched this one, and removes this
                        // selection screen from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        intent.putExtra("SUPER_MERCHANTID", getSuperMerchantId());
                        intent.putExtra("AMOUNT", getAmount());
                        Utils.logD("Amount : " + getAmount());
                        intent.putExtra("LATITUDE", getLatitude());
                        intent.putExtra("LONGITUDE", getLongitude());
                        // The title is read again from Globals.selectedCorporateModel rather than
                        // from screenTv.
                        intent.putExtra("title", Globals.selectedCorporateModel.getSuperMerchantName());
                        intent.putExtra("IMEI", getImei());
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    };


    int getSuperMerchantId() {
        return this.superMerchantId;
    }

    String getImei() {
        return this.imei;
    }

    String getAmount() {
        return this.amount;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public RadioGroup getRgTataFinanceType() {
        return rg_tata_finance_type;
    }

    /**
     * Pads the view by the system-bar insets on every side, then, when the keyboard insets report
     * a positive bottom, replaces only the bottom padding; e.g. bar bottom 30 and keyboard bottom
     * 700 give bottom padding 700.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Inset the view for the system bars
        Insets statusBarInsets = windowInsets.getInsets(519);

        // Inset the view for the keyboard (ime)
        Insets imeInsets = windowInsets.getInsets(8);

        // Apply system bar padding
        view.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom);

        // If keyboard is open, add padding for it
        if (imeInsets.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeInsets.bottom);
        }

        return windowInsets;
    }
}
