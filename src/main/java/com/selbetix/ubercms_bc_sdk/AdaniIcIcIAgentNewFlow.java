/*
 * Runs an agent lookup screen. The user types an employee ID, and tapping the go icon posts a JSON
 * request from a background task. When the lookup succeeds, the screen shows the returned employee
 * name and a yes/no confirmation. Confirming reveals the mobile field and the next button, which
 * forwards the entered data and location to the denominations screen. The background task and the
 * UI thread share results through midlandAgentResponseModel and Globals.lastErrMsg. The flow runs
 * in order: lookup, then confirmation, then next.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.IdRes;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.firebase.crashlytics.internal.common.j_2;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.MahindraReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MidlandAgentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.MidlandAgentResponseModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class AdaniIcIcIAgentNewFlow extends BaseActivity
{
    Context context;
    TextView tv_screen_name;
    ImageView iv_go;
    Gson gson = new Gson();
    EditText memberIdEt;

    /**
     * Set in the background task when the response status code is 10006. showErrorDialog consumes
     * it and resets it, and uses it to pass true as the dialog's last constructor argument.
     */
    Boolean isLogout = false;
    /**
     * Read from the launching intent, defaulting to 0 when absent, and forwarded unchanged to the
     * next screen.
     */
    private Double latitude, longitude;
    /**
     * Taken from the intent, or -1 when the extra is missing, and sent as the corporate super
     * merchant ID in every lookup request.
     */
    Integer superMerchantId;
    LinearLayout agentMlLayout;
    LinearLayout amountMobileLayout;
    TextView employeeNameTv;
    private RadioGroup agentRg;
    EditText mobileEt;
    private Button nextBtn;
    private CustomDialogRnfi errDlg;
    /**
     * Holds the last successful lookup result, or null. AgencyTask clears it before each request,
     * and setAgentData acts only when it is non-null.
     */
    private MidlandAgentResponseModel midlandAgentResponseModel = null;
    private View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The go icon and the next button share this listener, so the branch is chosen by view
            // ID.
            int id = v.getId();
            if (id == R.id.iv_go)
            {
                String employeeId = j_2.h(memberIdEt);
                // An empty or invalid ID shows an alert and sends no request.
                if (Utils.isValidString(employeeId))
                {
                    // AsyncTask.execute takes varargs, so the request travels as a one-element
                    // array, and doInBackground reads only index 0.
                    MahindraReqModel[] reqModelsadani = new MahindraReqModel[1];
                    MahindraReqModel adaniReqModelNew = new MahindraReqModel();

                    adaniReqModelNew.setSapCode(employeeId);
                    adaniReqModelNew.setCorporateSuperMerchantId(superMerchantId);
                    adaniReqModelNew.setCustomerFlag(0);
                    adaniReqModelNew.setAgentFlag(1);
                    reqModelsadani[0] = adaniReqModelNew;
                    new AgencyTask().execute(reqModelsadani);
                    Utils.dismissKeyboard(memberIdEt);
                } else {
                    Utils.showSimpleAlert(AdaniIcIcIAgentNewFlow.this, getString(R.string.valid_employee_id));
                }
            }
            else if (id == R.id.btn_next)
            {
                Intent intent = new Intent(AdaniIcIcIAgentNewFlow.this, AdaniDenominationsScreen.class);
                intent.putExtra("SUPER_MERCHANTID", String.valueOf(945));
                intent.putExtra("LATITUDE", latitude);
                intent.putExtra("EMPLOYEED_ID", memberIdEt.getText().toString().trim());
                intent.putExtra("MOBILE_NUMBER", mobileEt.getText().toString());
                intent.putExtra("employeeName", employeeNameTv.getText().toString());
                Utils.logD("employee id in E agent screen " + memberIdEt.getText().toString().trim());
                intent.putExtra("LONGITUDE", longitude);
                // Because this activity finishes right after, this flag makes any result from the
                // next screen go to whoever started this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                // Finishing here removes this screen from the back stack.
                finish();
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int groupId = group.getId();

            // "Yes" confirms the looked-up employee, and setAgentData reveals the mobile field and
            // next button only if a lookup result is held.
            if (checkedId == R.id.rb_yes) {
                amountMobileLayout.setVisibility(View.VISIBLE);
                setAgentData();
            } else if (checkedId == R.id.rb_no) {
                Utils.showToast(context, getString(R.string.re_enter_employee_id));
                memberIdEt.setText("");
                agentRg.clearCheck();
                agentMlLayout.setVisibility(View.GONE);
                amountMobileLayout.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the held employee name, or blank, clears any earlier mobile entry, and makes the
     * employee, mobile and next views visible. With no result held it changes nothing.
     */
    private void setAgentData() {
        if (midlandAgentResponseModel != null) {
            String employeeName = midlandAgentResponseModel.getEmployeeName();

            if (Utils.isValidString(employeeName)) {
                employeeNameTv.setText(employeeName);
            } else {
                employeeNameTv.setText("");
            }

            mobileEt.setText("");
            amountMobileLayout.setVisibility(View.VISIBLE);
            agentMlLayout.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when no error is pending. Otherwise it shows the pending message in a
     * non-cancelable dialog and returns false. It blanks Globals.lastErrMsg so the same message is
     * not shown again on a later lookup.
     */
    private boolean showErrorDialog() {
        String ErrorMsg = Globals.lastErrMsg;
        if (ErrorMsg != null && ErrorMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false,
                        false);
            }

            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            // The progress dialog is dismissed here because the caller's own dismiss runs only on
            // the success path.
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Looks up the agent for one request model. Results are reported through fields and
     * Globals.lastErrMsg, not through the String result.
     */
    public class AgencyTask extends AsyncTask<MahindraReqModel, Object, String> {

        @Override
        protected void onPreExecute() {
            // Dismissing first keeps progress dialogs from stacking. Clearing the error and the
            // previous result makes onPostExecute reflect only this lookup.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            midlandAgentResponseModel = null;
            Utils.getProgressDialog(context);
        }

        @Override
        protected String doInBackground(MahindraReqModel... params) {

            try {
                InputStream responseStream = null;
                MahindraReqModel mahindraReqModel;

                String url = FingPayUtils.getAdaniReqUrlNew();
                String reqStr = "";

                mahindraReqModel = params[0];

                // If the URL is invalid or the model is null, reqStr stays empty and no request is
                // made. No error is set either, so onPostExecute just dismisses the progress
                // dialog.
                if (Utils.isValidString(url) && mahindraReqModel != null)
                    reqStr = gson.toJson(mahindraReqModel);

                if (Utils.isValidString(reqStr)) {

                    Utils.logD(reqStr);

                    responseStream = HttpRequest.postData(url, reqStr, context);

                    // A null stream comes with HttpRequest's message in Globals.lastErrMsg.
                    if (responseStream != null) {
                        MidlandAgentResponse midlandAgentResponse = (MidlandAgentResponse) Utils.parseResponse(responseStream
                                , MidlandAgentResponse.class);

                        if (midlandAgentResponse != null) {
                            Utils.logD(midlandAgentResponse.toString());

                            // This status code is checked before the status flag, so its message
                            // always goes through the logout-variant dialog.
                            if (midlandAgentResponse.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = midlandAgentResponse.getMessage();
                            } else if (midlandAgentResponse.isStatus()) {
                                MidlandAgentResponseModel midlandAgentData = midlandAgentResponse.getData();

                                if (midlandAgentData != null) {
                                    // Written on the background thread and read in onPostExecute
                                    // on the UI thread. It is cleared before each lookup, so a
                                    // failed lookup leaves no agent data in place.
                                    midlandAgentResponseModel = midlandAgentData;
                                } else {
                                    // A successful status with no data payload is still treated as
                                    // an error.
                                    Globals.lastErrMsg = "No data";
                                }
                            } else {
                                // Falls back to the generic response-null text when the server
                                // sends no usable message.
                                Globals.lastErrMsg = Utils.isValidString(midlandAgentResponse.getMessage()) ? midlandAgentResponse.getMessage() : getString(R.string.response_null);
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // A message set earlier, for example by HttpRequest, is kept in preference to the
                // exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The return value is ignored, since onPostExecute reads the fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (showErrorDialog()) { //Not error hence move forward
                Utils.dismissProgressDialog();

                if (midlandAgentResponseModel != null) {
                    String employeeName = midlandAgentResponseModel.getEmployeeName();

                    // With a name present, the name and the yes/no group are shown. The mobile
                    // section stays hidden until "yes" is chosen.
                    if (Utils.isValidString(employeeName)) {
                        employeeNameTv.setText(employeeName);
                        agentMlLayout.setVisibility(View.VISIBLE);
                        amountMobileLayout.setVisibility(View.GONE);
                    } else {
                        agentMlLayout.setVisibility(View.GONE);
                        amountMobileLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // On error, the screen returns to its initial state so that a stale confirmation
                // cannot reach the next button.
                agentRg.clearCheck();
                agentMlLayout.setVisibility(View.GONE);
                amountMobileLayout.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adani_ic_ic_iagent_new_flow);
        // Edge-to-edge drawing means the content can sit under the system bars, which
        // applyInsetsPadding then offsets.
        EdgeToEdge.enable(this);

        final View main = findViewById(R.id.main);
        applyInsetsPadding(main);

        // Light appearance for status and navigation bars
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;
        Intent intent = getIntent();

        if (intent != null) {
            // getDoubleExtra returns the primitive default 0, which is boxed into the Double
            // fields.
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
        }

        tv_screen_name = (TextView) findViewById(R.id.tv_screen_name);
        // The title is a fixed string, set regardless of the intent.
        tv_screen_name.setText("Contoso");

        iv_go = (ImageView) findViewById(R.id.iv_go);
        iv_go.setOnClickListener(listener);


        memberIdEt = (EditText) findViewById(R.id.et_employee_id);
        agentMlLayout = (LinearLayout) findViewById(R.id.layout_employee);
        employeeNameTv = (TextView) findViewById(R.id.tv_employee_name);
        amountMobileLayout =(LinearLayout) findViewById(R.id.layout_amount_mobile);


        agentRg = (RadioGroup) findViewById(R.id.rg_agent);
        agentRg.setOnCheckedChangeListener(changeListener);

        mobileEt = (EditText) findViewById(R.id.et_mobile);
        nextBtn = (Button) findViewById(R.id.btn_next);

        // Both clickable views use the same listener instance, which switches on the view ID.
        nextBtn.setOnClickListener(listener);
    }

    /**
     * Pads the view by the system bar insets on every inset change. When the keyboard is showing,
     * the bottom padding is replaced by the IME height: with a 48px bar and an 800px keyboard the
     * bottom padding becomes 800, which keeps the content above the keyboard.
     */
    private static void applyInsetsPadding(final View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // 519: system bar inset types
            Insets systemBars = insets.getInsets(519);
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            if (ime.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }
            // The insets are returned unchanged rather than consumed, so they are passed on to
            // child views.
            return insets;
        });
    }

}
