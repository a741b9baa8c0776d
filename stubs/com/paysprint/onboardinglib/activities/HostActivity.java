// Stand-in for the onboarding SDK's host activity (an outside SDK that no registry serves): it sends the
// merchant's details from its extras to the SDK's onboarding endpoint (api.OnboardingApi from the SDK's
// DependencyProvider, base URL from the setting onboarding.base.url) and shows the answer in a dialog;
// confirming it hands status, response, message and statuscode back to the caller (h). Leaving it with Back returns no result.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import api.OnboardingApi;
import java.util.HashMap;
import java.util.Map;
import okhttp3.ResponseBody;
import onboarding.HostFinishClickListener;
import onboarding.HostJsonDialogListener;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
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
        ((OnboardingApi) new DependencyProvider(9).invoke()).onboard(details).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> reply) {
                        try {
                            JSONObject answer = new JSONObject((reply.isSuccessful() ? reply.body() : reply.errorBody()).string());
                            runOnUiThread(() -> show(answer));
                        } catch (Exception e) {
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        runOnUiThread(() -> show(new JSONObject(Map.of("status", false, "response_code", 0, "message", String.valueOf(t.getMessage())))));
                    }
                });
    }

    private void show(JSONObject answer) {
        if (isFinishing()) {
            return;
        }
        response = answer.optInt("response_code");
        statuscode = answer.optInt("statuscode");
        String title = "Onboarding";
        String message = answer.optString("message");
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, answer.optBoolean("status")
                        ? new HostJsonDialogListener(answer, this, title, message, 0)
                        : new HostFinishClickListener(this, title, message))
                .setOnDismissListener(dialog -> finish())
                .show();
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
