package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.CmsConfidencePetroleumAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataCapitalScreen;
import com.selbetix.ubercms_bc_sdk.R;

/**
 * Asks whether to delete the photo picked on a collection screen: Yes removes it (the screen's
 * removeImage), No keeps it.
 */
public class CustomDialog2 extends Dialog {

    private Activity activity;
    private String message;

    public CustomDialog2(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog2);

        TextView messageTv = findViewById(R.id.tv_message);
        messageTv.setText(message);
        Button yesBtn = findViewById(R.id.btn_yes);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (activity instanceof CmsIciciAgentScreen) {
                    ((CmsIciciAgentScreen) activity).removeImage();
                } else if (activity instanceof CmsConfidencePetroleumAgentScreen) {
                    ((CmsConfidencePetroleumAgentScreen) activity).removeImage();
                } else if (activity instanceof CmsIciciDenominationsScreen) {
                    ((CmsIciciDenominationsScreen) activity).removeImage();
                } else if (activity instanceof CmsTataCapitalScreen) {
                    ((CmsTataCapitalScreen) activity).removeImage();
                }
            }
        });
        Button noBtn = findViewById(R.id.btn_no);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
