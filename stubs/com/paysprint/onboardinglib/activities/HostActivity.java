// Stand-in for the onboarding SDK's host activity (an outside SDK that no registry serves): it sends the
// merchant's details from its extras to the SDK's onboarding endpoint (api.OnboardingApi from the SDK's
// DependencyProvider, base URL from the setting onboarding.base.url) behind a wait dialog, and hands the answer
// to the SDK's stage callback (TaggedHandler, which shows the stage dialog or ends with the error) on the main
// thread, as Retrofit does on a device; h hands status, response, message and statuscode back to the caller.
// Leaving it with Back returns no result.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.work.impl.model.TaggedHandler;
import api.OnboardingApi;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;
import unnamed.DependencyProvider;

public class HostActivity extends Activity {
    /** Read by the SDK's code to make sure this class is initialised. */
    public static final int A = 0;
    /** refno, mobile, merchantcode, status1message, status2message of the onboarded merchant. */
    public String v, w, x, y, z;
    /** The stage dialog's text (showmodal) and whether onboarding is finished (is_finish, "0" or "1"). */
    public String q, s;
    private int response, statuscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> details = new HashMap<>();
        for (String key : getIntent().getExtras().keySet()) {
            details.put(key, getIntent().getStringExtra(key));
        }
        Dialog wait = new Dialog(this);
        wait.setContentView(new ProgressBar(this));
        wait.setCancelable(false);
        wait.show();
        // Kind 7: a kind none of TaggedHandler's switches takes; its stage callback reads only primary (this
        // activity) and secondary (the wait dialog).
        TaggedHandler stage = new TaggedHandler(this, 7, wait, false);
        Call call = ((OnboardingApi) new DependencyProvider(9).invoke()).onboard(details);
        new Thread(() -> {
            try {
                Response<JsonObject> reply = call.execute();
                keep(reply.body());
                runOnUiThread(() -> stage.onResponse(call, (Response) reply));
            } catch (IOException e) {
                runOnUiThread(() -> stage.onFailure(call, e));
            }
        }).start();
    }

    /** Keeps the answer's codes and the merchant's reference number for h. */
    private void keep(JsonObject answer) {
        if (answer == null) {
            return;
        }
        response = answer.has("response") ? answer.get("response").getAsInt() : 0;
        statuscode = answer.has("statuscode") ? answer.get("statuscode").getAsInt() : 0;
        if (answer.has("data")) {
            v = answer.getAsJsonObject("data").get("refno").getAsString();
        }
    }

    /** Hands the outcome back to the caller: onboarded when the server gave a reference number. */
    public static void h(HostActivity activity, String title, String message) {
        activity.getIntent().putExtra("status", activity.v != null)
                .putExtra("response", activity.response)
                .putExtra("message", message)
                .putExtra("statuscode", activity.statuscode);
        activity.setResult(RESULT_OK, activity.getIntent());
    }
}
