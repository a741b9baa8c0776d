package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;

/**
 * The collection screens' message with an OK button. OK closes the dialog; with closeScreen it
 * also ends the screen (as CustomDialog does), and with logout (the service ended the session) it
 * clears the stored session and ends the screen.
 */
public class CustomDialogRnfi extends Dialog {

    private Activity activity;
    private String message;
    private String title;
    private boolean closeScreen;
    private boolean logout;

    public CustomDialogRnfi(Activity activity, String message, boolean closeScreen, boolean logout) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.closeScreen = closeScreen;
        this.logout = logout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_new);

        TextView titleTv = findViewById(R.id.tv_alert);
        if (title != null)
            titleTv.setText(title);
        TextView messageTv = findViewById(R.id.tv_message);
        messageTv.setText(message);
        Button okBtn = findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (logout)
                    endSession(activity);
                if (closeScreen || logout)
                    CustomDialog.closeScreen(activity, message);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = String.valueOf(title);
        super.setTitle(title);
    }

    /**
     * Clears the stored session (token and session id), so the next request has to log in again.
     */
    private static void endSession(Activity activity) {
        DataSource dataSource = new DataSource(activity);
        dataSource.shardPreferences.set("TOKEN", "");
        dataSource.shardPreferences.set("SESSION_ID", "");
    }
}
