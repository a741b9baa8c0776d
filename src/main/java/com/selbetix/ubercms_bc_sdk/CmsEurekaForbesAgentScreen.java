/*
 * Looks up an employee code, shows the first returned employee's name and contact number for the
 * agent to confirm, and on confirmation opens the merchant details screen. onCreate reads the
 * amount, coordinates and an optional super merchant ID from the launching intent, resets shared
 * lists in Globals, and wires the views to one click listener and one radio-group listener.
 * Tapping go validates the typed ID and runs EmpDetailsTask, which posts a CASH demand-fetch
 * request off the main thread and fills the Globals lists from the response. Errors pass through
 * Globals.lastErrMsg: the background step writes it, and onPostExecute shows and clears it through
 * showErrorDialog before touching the employee views. The task hides Next, and only the yes option
 * shows it again.
 */
package com.selbetix.ubercms_bc_sdk;

import androidx.core.graphics.Insets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaDemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesDemandFetchRequestModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesDemandFetchResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesGeneralResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MuthootEmpDetailModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CmsEurekaForbesAgentScreen extends BaseActivity {
    private TextView screenTv, versionTv, tradeBalTv, employeeNameTv, employeeNumberTv;
    private TextView receiptDateTv;
    private EditText employeeIdEt, receiptEt, amountEt;
    private ImageView goIv;
    private Button  nextBtn;
    private LinearLayout employeeLayout;

    private Context context;
    private DataSource dataSource;

    /**
     * Coordinates from the launching intent, 0.0 when the extra is absent, forwarded to the next
     * screen.
     */
    private Double latitude;
    private Double longitude;

    private String employeeId;
    private String amount;

    /**
     * Replaced only when the launching intent carries SUPER_MERCHANTID.
     */
    int superMerchantID=1251;

    private RadioGroup radioGroup;

    private CustomDialogRnfi errDlg;
    /**
     * Set by the background task on status code 10006 and reset by showErrorDialog, which then
     * builds the dialog with its last argument true.
     */
    private boolean isLogout = false;

    /**
     * Employee rows from the latest fetch. It is nulled before each request, so after a failed
     * fetch onPostExecute finds null and leaves the employee block untouched.
     */
    private List<EurekaDemandFetchResponseData> detailModel;
    private Gson gson = new Gson();
    /**
     * Registered in onCreate as the root view's insets listener. It pads the view by the system
     * bar insets, then replaces only the bottom padding with the keyboard height while the
     * keyboard is up; for example a 48 px bar and a 900 px keyboard give a bottom padding of 900.
     * The insets are returned unchanged.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // Inset type masks: 519 = system bars, 8 = IME
        Insets systemInsets = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);

        // Apply padding to the root view (includes system bars)
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);

        // If keyboard is shown, apply keyboard padding at the bottom
        if (imeInsets.bottom > 0) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), imeInsets.bottom);
        }

        return insets;
    }
    /**
     * Returns true when there is no pending message, letting the caller go on. Otherwise it shows
     * a non-cancelable dialog, clears Globals.lastErrMsg so the same message is not shown twice,
     * dismisses the progress dialog and returns false. The isLogout flag picks the dialog's fourth
     * constructor argument and is reset here, so only one dialog gets it.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {


            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);

            }

            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_eureka_forbes_agent_screen);
        EdgeToEdge.enable(this);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, CmsEurekaForbesAgentScreen::applyWindowInsets);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The controller picks its implementation by API level.
        WindowInsetsControllerCompat controller;
        controller = new WindowInsetsControllerCompat(window, decorView);
        // Light bar appearance draws the status and navigation bar icons dark, to suit a light
        // background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);

        // Cleared so lists from an earlier visit are not carried into this one; a successful fetch
        // replaces them again.
        Globals.eurekaDemandFetchResponseData = new ArrayList<>();
        Globals.eurekaDemandFetchResponseDataFirstInstance = new ArrayList<>();
        Globals.mapForPrev = new HashMap<>();

        context = CmsEurekaForbesAgentScreen.this;
        dataSource = new DataSource(context);

        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            // Without the extra, the field keeps its initializer value.
            if(intent.hasExtra("SUPER_MERCHANTID")){
                superMerchantID=intent.getIntExtra("SUPER_MERCHANTID",1251);
            }
        }

        //Initialize Views
        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText(R.string.Eureka_Forbes);

        /** Version */
        versionTv = (TextView) findViewById(R.id.tv_version);
        String appVersion = Utils.getVersion(context);
        // The version label is set only when a usable version string comes back.
        if (Utils.isValidString(appVersion)) {
            versionTv.setText("Version : " + appVersion);
        }

        employeeIdEt = (EditText) findViewById(R.id.et_employee_id);
        goIv = (ImageView) findViewById(R.id.iv_go);
        // The go icon and the Next button share one listener, which branches on the view ID.
        goIv.setOnClickListener(listener);

        radioGroup = (RadioGroup) findViewById(R.id.rg_employee);
        radioGroup.setOnCheckedChangeListener(changeListener);

        employeeLayout = (LinearLayout) findViewById(R.id.layout_employee);
        employeeNameTv = (TextView) findViewById(R.id.tv_employee_name);
        employeeNumberTv = (TextView) findViewById(R.id.tv_employee_number);
        nextBtn = (Button) findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);


    }
    /**
     * RadioGroup Listener to confirm or reject the fetched employee
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Yes reveals Next. No clears the typed ID and hides the employee block and Next, so
            // the agent must fetch again.
            if (checkedId == R.id.rb_yes){
                nextBtn.setVisibility(View.VISIBLE);
            }
            else if (checkedId == R.id.rb_no){
                Utils.showToast(context, getString(R.string.reenter_employee));
                employeeIdEt.setText("");
                // clearCheck fires this listener again with -1, which matches neither branch, so
                // nothing repeats.
                radioGroup.clearCheck();
                employeeLayout.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);
                Utils.showSimpleAlert(CmsEurekaForbesAgentScreen.this, getString(R.string.reenter_employee));
            }
        }
    };
    /**
     * OnClick Listener
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @TargetApi(24)
        @Override
        public void onClick(View view) {
            int id = view.getId();

            // Go trims and validates the typed ID. A valid one is also stored in Globals.employeId
            // and sent as a CASH demand-fetch request.
            if (id == R.id.iv_go) {

                // Get employee ID
                employeeId = employeeIdEt.getText().toString().trim();

                // Validate input
                if (!Utils.isValidString(employeeId)) {
                    // Show error if input is invalid
                    Utils.showSimpleAlert(CmsEurekaForbesAgentScreen.this, getString(R.string.valid_employee));
                } else {
                    // Dismiss the keyboard if the input is valid
                    Utils.dismissKeyboard(employeeIdEt);
                    Globals.employeId = employeeId;

                    // Create a new EurekaForbesDemandFetchRequestModel object
                    EurekaForbesDemandFetchRequestModel forbesDemandFetchRequestModel=new EurekaForbesDemandFetchRequestModel();
                    forbesDemandFetchRequestModel.setEmpCode(employeeId);
                    forbesDemandFetchRequestModel.setPaymentType("CASH");

                    // Execute the task with the request model
                    new EmpDetailsTask().execute(forbesDemandFetchRequestModel);
                }
            }

            else if (id == R.id.btn_next) {


              // Next forwards the coordinates, the employee ID and, when
              // Globals.muthootEmpDetailModel is set, its mobile number. The super merchant ID is
              // sent as a string.
              Intent intent = new Intent(CmsEurekaForbesAgentScreen.this,EurekaForbesMerchantDetailsScreen.class);
                intent.putExtra("SUPER_MERCHANTID", String.valueOf(1251));
                intent.putExtra("LATITUDE", latitude);
                intent.putExtra("LONGITUDE", longitude);
                intent.putExtra("EMPLOYEED_ID",employeeId);
                MuthootEmpDetailModel muthootEmployeeDetailsModel=Globals.muthootEmpDetailModel;
                if(muthootEmployeeDetailsModel!=null){
                    intent.putExtra("MOBILE_NUMBER",muthootEmployeeDetailsModel.getMobileNumber());
                }
                Utils.logD("employee id in E agent screen "+employeeId);
                intent.putExtra("LONGITUDE", longitude);
                // FORWARD_RESULT passes any result the next screen sets back to the activity that
                // started this one, which this screen finishes right after starting it.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);

                // Finish the current activity
                CmsEurekaForbesAgentScreen.this.finish();
            }
              }
    };
    /**
     * Eureka Forbes Demand Fetch Details Task
     */
    public class EmpDetailsTask extends AsyncTask<EurekaForbesDemandFetchRequestModel, Object, String> {
        /**
         * Runs on the UI thread before the request: replaces any open progress dialog, clears the
         * last error, drops the previous rows and hides Next so stale data cannot be confirmed
         * mid-request.
         */
        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            detailModel = null;
            nextBtn.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(EurekaForbesDemandFetchRequestModel... params) {
            try {
               String  serviceUrl = FingPayUtils.getEurekaForbesDemandFetchUrl();
                EurekaForbesDemandFetchRequestModel requestModel =params[0];
                String jsonString = "";

                if (Utils.isValidString(serviceUrl) && requestModel!= null) {
                    jsonString =gson.toJson(requestModel);
                }

                if (Utils.isValidString(jsonString)) {
                    Utils.logD(jsonString);
                    InputStream inputStream = HttpRequest.postData(serviceUrl,jsonString,context);
                    if (inputStream != null) {
                        EurekaForbesGeneralResponseModel eurekaRes = (EurekaForbesGeneralResponseModel) Utils.parseResponse(inputStream,
                                EurekaForbesGeneralResponseModel.class);

                        Utils.logD("eurekaRes"+eurekaRes.toString());
                        Utils.logD(eurekaRes.toString());
                        // Status code 10006 is checked before the status flag, so it sets isLogout
                        // even if the flag is true.
                        if (eurekaRes.getStatusCode() == 10006) {
                            isLogout = true;
                            Globals.lastErrMsg = eurekaRes.getMessage();
                        }
                        else if (eurekaRes.isStatus()) {
                            Utils.logD("Res Model  :  "+eurekaRes.getData());
                            EurekaForbesDemandFetchResponseModel eurekaForbesDemandFetchResponseModel =eurekaRes.getData();
                                Utils.logD("Response Model  :  " + gson.toJson(eurekaForbesDemandFetchResponseModel));
                            if (eurekaForbesDemandFetchResponseModel != null ) {

                                detailModel = eurekaForbesDemandFetchResponseModel.getData();
                                // The fetched list goes under key 0 of mapForPrev and is copied
                                // into two new lists. These are separate ArrayLists, so adding or
                                // removing in one leaves the other intact, but they hold the same
                                // row objects.
                                Globals.mapForPrev.put(0,detailModel);
                                Globals.eurekaDemandFetchResponseDataFirstInstance=new ArrayList<>();
                                Globals.eurekaDemandFetchResponseData=new ArrayList<>();
                                for (int i=0;i<detailModel.size();i++){
                                    Globals.eurekaDemandFetchResponseData.add(detailModel.get(i));
                                    Globals.eurekaDemandFetchResponseDataFirstInstance.add(detailModel.get(i));
                                }
                                Utils.logD("fetch"+Globals.eurekaDemandFetchResponseData.toString());
                                // Parallel per-row lists whose indexes match detailModel; three
                                // rows give [false, false, false] and [0, 0, 0].
                                Globals.checkBoxList = new ArrayList<>();
                                Globals.totalAmountList = new ArrayList<>();
                                for (int chkList = 0; chkList < detailModel.size(); chkList++) {
                                    Globals.checkBoxList.add(false);
                                    Globals.totalAmountList.add(0);
                                }

                            } else {
                                // A true status with no data model still counts as an error, so
                                // the dialog appears instead of employee details.
                                Globals.lastErrMsg = "No data";
                            }
                        }
                        else {

                            Utils.logD("Please check the employee id/ please enter the correct employee id");
                            // A false status shows the server's own message.
                            Globals.lastErrMsg =eurekaRes.getMessage();
                        }
                    }
                }
            } catch (Exception e) {
                // A message already set, such as one from the 10006 branch, is kept; only
                // otherwise does the exception text become the message.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // When a dialog was shown the views stay as they are. Otherwise only the first row's
            // name and contact number are shown, and only when both are valid strings.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();

                if (detailModel != null && !detailModel.isEmpty()) {
                    Utils.logD(Globals.eurekaDemandFetchResponseData.toString());
                    // Clears a yes left over from an earlier lookup so the agent must confirm this
                    // employee again; the listener receives -1 and does nothing.
                    radioGroup.clearCheck();

                    String empName = detailModel.get(0).getEmpName();
                    String contactNo = detailModel.get(0).getContactNo();
                    if (Utils.isValidString(empName) && Utils.isValidString(contactNo)) {

                        employeeNameTv.setText(empName);
                        employeeNumberTv.setText(contactNo);
                        employeeLayout.setVisibility(View.VISIBLE);
                    } else {
                        employeeLayout.setVisibility(View.GONE);
                    }

                }

            }

            super.onPostExecute(result);
        }
    }
}
