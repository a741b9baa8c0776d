// Stand-in for the onboarding SDK's PAN photo screen (an outside SDK that no registry serves): a plain activity
// with the static field the SDK's code reads and the button that takes the PAN card's photo with the camera
// app (app.onboarding.ClickDispatcher, action 4).
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.onboarding.ClickDispatcher;

public class PanImageActivity extends Activity {
    public static final int p = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button capture = new Button(this);
        capture.setText("Capture PAN");
        capture.setOnClickListener(new ClickDispatcher(this, 4));
        setContentView(capture);
    }
}
