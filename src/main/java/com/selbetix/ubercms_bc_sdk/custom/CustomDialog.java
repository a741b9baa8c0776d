package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.CmsIciciDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.ConfirmationScreen;
import com.selbetix.ubercms_bc_sdk.HistoryScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.ReferenceScreen;

/**
 * A message with an OK button. OK closes the dialog; with closeScreen it also ends the screen
 * (through the screen's closeError, which hands the message back to the host app, where the
 * screen has one). The other flags only tell what kind of message it is.
 */
public class CustomDialog extends Dialog {

    private Activity activity;
    private String message;
    private String title;
    private boolean closeScreen;

    /**
     * serverError marks a message from the service.
     */
    public CustomDialog(Activity activity, String message, boolean closeScreen, boolean serverError) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.closeScreen = closeScreen;
    }

    /**
     * inputError marks a message about the user's input, which leaves the screen open.
     */
    public CustomDialog(Activity activity, String message, boolean closeScreen, boolean serverError, boolean inputError) {
        this(activity, message, closeScreen && !inputError, serverError);
    }

    /**
     * The last four flags name the kind of screen that shows the message (history, denominations,
     * reference, agent flow); the screen's own class decides how it ends.
     */
    public CustomDialog(Activity activity, String message, boolean closeScreen, boolean serverError, boolean history,
                        boolean denominations, boolean reference, boolean agentFlow) {
        this(activity, message, closeScreen, serverError);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fingpay_custom_dialog);

        TextView titleTv = findViewById(R.id.tv_alert);
        if (title != null)
            titleTv.setText(title);
        TextView messageTv = findViewById(R.id.tv_message_fingpay);
        messageTv.setText(message);
        Button okBtn = findViewById(R.id.btn_ok_fingpay);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (closeScreen)
                    closeScreen(activity, message);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = String.valueOf(title);
        super.setTitle(title);
    }

    /**
     * Ends the screen: through its closeError, which returns the message to the host app, where
     * the screen has one, or else by finishing it.
     */
    static void closeScreen(Activity activity, String message) {
        if (activity instanceof LoginScreen) {
            ((LoginScreen) activity).closeError(message);
        } else if (activity instanceof ReferenceScreen) {
            ((ReferenceScreen) activity).closeError(message);
        } else if (activity instanceof ConfirmationScreen) {
            ((ConfirmationScreen) activity).closeError(message);
        } else if (activity instanceof HistoryScreen) {
            ((HistoryScreen) activity).closeError(message);
        } else if (activity instanceof CmsIciciDenominationsScreen) {
            ((CmsIciciDenominationsScreen) activity).closeError(message);
        } else if (activity instanceof CmsTataDenominationsScreen) {
            ((CmsTataDenominationsScreen) activity).closeError(message);
        } else {
            activity.finish();
        }
    }
}
