// Stand-in for the onboarding SDK's PAN screen (an outside SDK that no registry serves): it sends the PAN from
// its extras to the SDK's PAN endpoint (api.OnboardingApi from the SDK's DependencyProvider) behind a progress
// dialog and hands status, response and message back to the caller; a failed call goes to the SDK's error
// callback (onboarding.MultiCallback kind 3 over ActivityErrorCallback kind 1).
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import api.OnboardingApi;
import java.util.Map;
import okhttp3.ResponseBody;
import onboarding.ActivityErrorCallback;
import onboarding.MultiCallback;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.DependencyProvider;

public class PanActivity extends Activity {
    public static final int f = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialog dialog = ProgressDialog.show(this, null, "Verifying PAN");
        ((OnboardingApi) new DependencyProvider(10).invoke()).verifyPan(Map.of("pan", String.valueOf(getIntent().getStringExtra("pan"))))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> reply) {
                        try {
                            JSONObject answer = new JSONObject((reply.isSuccessful() ? reply.body() : reply.errorBody()).string());
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                getIntent().putExtra("status", answer.optBoolean("status"))
                                        .putExtra("response", answer.optInt("response_code"))
                                        .putExtra("message", answer.optString("message"));
                                setResult(RESULT_OK, getIntent());
                                finish();
                            });
                        } catch (Exception e) {
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        runOnUiThread(() -> new MultiCallback(new ActivityErrorCallback(dialog, PanActivity.this, 1), 3).accept(t));
                    }
                });
    }
}
