/*
 * Activity that takes an employee id, looks up that employee with a background HTTP POST, then
 * asks the user to confirm the match before showing the amount, receipt number and receipt date
 * fields. The Next button posts a payment request and, on success, stores the returned message as
 * the transaction id and opens the OTP screen. Both AsyncTasks report outcomes through shared
 * state: detailModel, trResponse, isLogout and the global Globals.lastErrMsg, which
 * showErrorDialog reads and clears. The order matters: the payment request reads the employee
 * details stored by the lookup, and any edit to the employee id resets everything below it.
 */
package com.selbetix.ubercms_bc_sdk;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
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
import com.selbetix.ubercms_bc_sdk.cmsdata.MuthootEmpDetailModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MuthootReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MuthootResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import androidx.core.graphics.Insets;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class CmsMuthootScreen extends BaseActivity
{
    private DataSource dataSource;
    private Context context;
    private EditText employeeIdEt;
    private RadioGroup radioGroup;
    private LinearLayout employeeLayout;
    private TextView employeeNameTv;
    private TextView employeeNumberTv;
    private LinearLayout amountLayout;
    private EditText amountEt;
    private TextView receiptDateTv;
    private EditText receiptEt;
    private Button nextBtn;
    private ImageView goIv;
    private Gson gson = new Gson();
    private TextView versionTv;
    /**
     * Amount passed in by the caller as the AMOUNT extra; when it is non-empty the amount field is
     * filled with it and locked, and the text watcher restores it after every reset.
     */
    private String amount;
    /**
     * Set by either task when a response carries status code 10006; showErrorDialog reads it to
     * pick the dialog variant and then resets it.
     */
    private boolean isLogout = false;
    /**
     * Both coordinates are 0 when the starting intent lacks the LATITUDE or LONGITUDE extras.
     */
    private Double latitude;
    private TextView tradeBalTv;
    private CheckBox checkBox;
    private Double longitude;
    private CustomDialogRnfi errDlg;
    /**
     * Latest payment response, written on the background thread and read in onPostExecute on the
     * UI thread.
     */
    private PaymentResponse trResponse;
    private TextView termsTv;
    /**
     * Picker seed values, refreshed from the current date each time the receipt date field is
     * tapped.
     */
    private int mDay;
    private int mMonth;
    private int mYear;
    private TextView screenTv;
    /**
     * Employee details from the last successful lookup; cleared in EmpDetailsTask.onPreExecute so
     * a failed lookup leaves it null, and read when the payment request is built.
     */
    private MuthootEmpDetailModel detailModel;
    private double tradeBalance = 0.0;
    /**
     * Sent in both the lookup and payment requests and used to choose the screen title; 611 unless
     * the SUPER_MERCHANTID extra overrides it.
     */
    int superMerchantID = 611;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_muthoot);
        // Draws behind the system bars; the insets listener below supplies the padding that keeps
        // content clear of them.
        EdgeToEdge.enable(this);
        final View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, CmsMuthootScreen::applyWindowInsets);

        // The controller picks its implementation by API level.
        Window win = getWindow();
        View decorView = win.getDecorView();
        WindowInsetsControllerCompat c;
        c = new WindowInsetsControllerCompat(win, decorView);
        c.setAppearanceLightStatusBars(true);
        c.setAppearanceLightNavigationBars(true);

        context = this;
        dataSource = new DataSource(this);
        Intent intent = CmsMuthootScreen.this.getIntent();
        if (intent != null)
        {
            amount = intent.getStringExtra("AMOUNT");
            // getDoubleExtra returns the given default 0 when the key is absent.
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);

            if (intent.hasExtra("SUPER_MERCHANTID"))
            {
                superMerchantID = intent.getIntExtra("SUPER_MERCHANTID", 611);
            }
        }

        screenTv = (TextView) findViewById(R.id.tv_screen_name);

        // Only the value 1131 switches the title; every other id, including the default, gets the
        // standard title.
        if (superMerchantID == 1131)
        {
            screenTv.setText(getString(R.string.rnvp_tch));
        } else
        {
            screenTv.setText(getString(R.string.muthoot));
        }

        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version))
        {
            versionTv.setText("Version : " + version);
        }

        tradeBalTv = (TextView) findViewById(R.id.tv_trade_bal);

        employeeIdEt = (EditText) findViewById(R.id.et_employee_id);
        // Any edit to the id hides the employee, amount and Next sections, so a payment cannot go
        // out for an id other than the one looked up.
        employeeIdEt.addTextChangedListener(textWatcher);

        goIv = (ImageView) findViewById(R.id.iv_go);
        goIv.setOnClickListener(listener);

        // RadioGroup
        radioGroup = (RadioGroup) findViewById(R.id.rg_employee);
        radioGroup.setOnCheckedChangeListener(changeListener);

        employeeLayout = (LinearLayout) findViewById(R.id.layout_employee);

        employeeNameTv = (TextView) findViewById(R.id.tv_employee_name);
        employeeNumberTv = (TextView) findViewById(R.id.tv_employee_number);

        amountLayout = (LinearLayout) findViewById(R.id.layout_amount);
        amountEt = (EditText) findViewById(R.id.et_amount);

        nextBtn = (Button) findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        // A caller-supplied amount is shown dimmed and disabled so the user cannot change it.
        if (Utils.isValidString(amount))
        {
            amountEt.setText(amount);
            amountEt.setEnabled(false);
            amountEt.setAlpha(0.5f);
        } else
        {
            amountEt.setEnabled(true);
            amountEt.setAlpha(1f);
        }

        receiptEt = (EditText) findViewById(R.id.et_receipt);
        receiptDateTv = (TextView) findViewById(R.id.et_receipt_date);
        receiptDateTv.setOnClickListener(listener);
    }

    /**
     * Pads the root view by the system-bar insets, then swaps the bottom padding for the keyboard
     * height while the keyboard is up. Example: with a 48 px navigation bar and an 800 px keyboard
     * the bottom padding becomes 800, not 848. The insets are returned unconsumed so child views
     * still receive them.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets)
    {
        // 519: system bars, 8: IME
        Insets systemBars = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

        if (imeInsets.bottom > 0)
        {
            // If keyboard is open, add its height to the bottom padding.
            // This pushes the content up.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), imeInsets.bottom);
        }
        return insets;
    }

    /**
     * Single click handler for the go icon, the receipt date field and the Next button, chosen by
     * view id.
     */
    public View.OnClickListener listener = new View.OnClickListener()
    {
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            if (id == R.id.iv_go)
            {
                // The trimmed id is what gets sent; text that is only spaces counts as empty and
                // shows the invalid-employee alert.
                String employeeId = employeeIdEt.getText().toString().trim();
                if (Utils.isValidString(employeeId))
                {
                    Utils.dismissKeyboard(employeeIdEt);

                    MuthootReqModel reqModel = new MuthootReqModel();
                    reqModel.setSapCode(employeeId);
                    reqModel.setCorporateSuperMerchantId(superMerchantID);

                    EmpDetailsTask empDetailsTask = new EmpDetailsTask();
                    empDetailsTask.execute(reqModel);
                } else
                {
                    Utils.showSimpleAlert(CmsMuthootScreen.this, getString(R.string.valid_employee));
                }
            } else if (id == R.id.et_receipt_date)
            {
                // The picker always opens on today's date, not on a date chosen earlier.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        // DatePicker months are zero-based, hence the +1; the text is
                        // day-month-year without zero padding, so day 5 of month index 2 becomes
                        // 5-3- followed by the year.
                        receiptDateTv.setText(Integer.toString(dayOfMonth) + "-" + Integer.toString(monthOfYear + 1) + "-" + Integer.toString(year));
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            } else if (id == R.id.btn_next)
            {
                // This local shadows the amount field, so the caller's amount is reached only
                // through the text already in the field.
                String amount = amountEt.getText().toString().trim();
                String receipt = receiptEt.getText().toString().trim();
                String receiptDate = receiptDateTv.getText().toString().trim();

                // Zero written as digits, such as "0", "00" or "0.00", is rejected here; any other
                // non-empty text reaches the numeric parse below.
                if (Utils.isValidString(amount) && !amount.matches("0*(\\.0*)?"))
                {
                    if (Utils.isValidString(receipt))
                    {
                        if (Utils.isValidString(receiptDate))
                        {
                            try
                            {
                                // The parse checks the amount's format: text such as "12a" throws
                                // NumberFormatException and shows the invalid-amount alert, while
                                // Java number forms such as "1e3" are accepted as 1000.
                                Double aDouble = Double.valueOf(amount);

                                Utils.dismissKeyboard(amountEt);

                                PaymentReqModel reqModel = new PaymentReqModel();

                                Double liAmt = Double.valueOf(amount);
                                reqModel.setAmount(liAmt);

                                // The employee id field doubles as the agency code; it still holds
                                // the id that was looked up, because editing it hides this button.
                                String agencyCode = employeeIdEt.getText().toString().trim();
                                if (Utils.isValidString(agencyCode))
                                {
                                    reqModel.setAgencyCode(agencyCode);
                                }

                                reqModel.setReceiptNumber(receipt);
                                reqModel.setReceiptDate(receiptDate);

                                reqModel.setCorporateSuperMerchantId(superMerchantID);

                                // Mobile number and name come from the lookup result stored by
                                // EmpDetailsTask, not from the visible text views.
                                String mobileNumber = detailModel.getMobileNumber();
                                reqModel.setMobileNumber(mobileNumber);

                                String employeeName = detailModel.getEmployeeName();
                                if (Utils.isValidString(employeeName))
                                {
                                    reqModel.setAgencyName(employeeName);
                                }

                                // BC login id is read from stored preferences under USERNAME_PREF
                                // and left unset when missing.
                                String bcid = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                if (Utils.isValidString(bcid))
                                {
                                    reqModel.setBcLoginId(bcid);
                                }

                                reqModel.setBcLatitude(latitude);
                                reqModel.setBcLongitude(longitude);

                                // Request timestamp is the device's current time in day-month-year
                                // hour:minute:second form.
                                String date = Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss");
                                reqModel.setDate(date);

                                // The request is kept in Globals before the task runs, and the
                                // task receives that same object.
                                Globals.paymentReqModel = reqModel;

                                PaymentTaskMuthoot paymentTask = new PaymentTaskMuthoot();
                                paymentTask.execute(Globals.paymentReqModel);


                            } catch (NumberFormatException e)
                            {
                                Utils.showSimpleAlert(CmsMuthootScreen.this, getString(R.string.valid_amount));
                            } catch (Throwable e)
                            {
                                e.printStackTrace();
                            }

                        } else
                        {
                            Utils.showSimpleAlert(CmsMuthootScreen.this, getString(R.string.valid_date));
                        }
                    } else
                    {
                        Utils.showSimpleAlert(CmsMuthootScreen.this, getString(R.string.valid_receipt));
                    }
                } else
                {
                    Utils.showSimpleAlert(CmsMuthootScreen.this, getString(R.string.valid_amount));
                }
            }
        }
    };

    /**
     * Yes reveals the amount section and Next button. No clears the employee id, which fires the
     * text watcher and hides and clears the sections below it. clearCheck then calls this listener
     * again with -1, which matches neither branch.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            if (checkedId == R.id.rb_yes)
            {
                amountLayout.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_no)
            {
                Utils.showToast(CmsMuthootScreen.this.context, getString(R.string.reenter_employee));
                employeeIdEt.setText("");
                radioGroup.clearCheck();

                employeeLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);

                Utils.showSimpleAlert(CmsMuthootScreen.this, getString(R.string.reenter_employee));
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        // Runs after every change to the id, including the setText("") in the No branch, putting
        // the form back to its pre-lookup state.
        @Override
        public void afterTextChanged(Editable s)
        {
            // An amount handed over by the caller is locked, so it is kept
            if (Utils.isValidString(amount))
            {
                amountEt.setText(amount);
            } else
            {
                amountEt.setText("");
            }
            employeeLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
            receiptEt.setText("");
            receiptDateTv.setText("");
        }
    };

    /**
     * Posts the employee id to the lookup URL and stores the returned details in detailModel; the
     * String result is always null and the outcome travels through detailModel and
     * Globals.lastErrMsg.
     */
    public class EmpDetailsTask extends AsyncTask<MuthootReqModel, Object, String>
    {
        @Override
        public void onPreExecute()
        {
            // Runs on the UI thread before the request: it closes any open progress dialog, clears
            // the previous error and details, and hides the dependent sections so stale data is
            // not shown.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            detailModel = null;
            employeeLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(MuthootReqModel... params)
        {
            try
            {

                String url = FingPayUtils.getMuthootReqUrl();
                String reqJson = "";
                MuthootReqModel reqModel = params[0];
                // With no URL or no model the JSON stays empty and no request is made; no error is
                // set, so onPostExecute only dismisses the progress dialog.
                if (Utils.isValidString(url) && reqModel != null)
                {
                    reqJson = gson.toJson(reqModel);
                }

                if (Utils.isValidString(reqJson))
                {
                    Utils.logD(reqJson);
                    InputStream json = HttpRequest.postData(url, reqJson, context);
                    // A null stream sets no error message, so this case also ends silently with
                    // detailModel null.
                    if (json != null)
                    {
                        MuthootResponse empResponse = (MuthootResponse) Utils.parseResponse(json, MuthootResponse.class);
                        if (empResponse != null)
                        {
                            Utils.logD(empResponse.toString());

                            // Status code 10006 is checked before the status flag and marks the
                            // logout case; its message is passed to the error dialog.
                            if (empResponse.getStatusCode() == 10006)
                            {
                                CmsMuthootScreen.this.isLogout = true;
                                Globals.lastErrMsg = empResponse.getMessage();
                            } else if (empResponse.isStatus())
                            {
                                MuthootEmpDetailModel detailModel1 = empResponse.getData();
                                if (detailModel1 != null)
                                {
                                    detailModel = detailModel1;
                                } else
                                {
                                    // A success response without data counts as an error.
                                    Globals.lastErrMsg = "No data";
                                }
                            } else
                            {
                                Globals.lastErrMsg = empResponse.getMessage();
                            }
                        } else
                        {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e)
            {
                // An error message already set inside the try is kept; only otherwise is the
                // exception text used.
                if (!Utils.isValidString(Globals.lastErrMsg))
                {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            // showErrorDialog returns true only when no error is pending, so details are shown
            // only for a clean lookup.
            if (CmsMuthootScreen.this.showErrorDialog())
            {
                Utils.dismissProgressDialog();
                if (detailModel != null)
                {
                    // The previous yes/no choice is cleared so the user has to confirm this
                    // employee again.
                    radioGroup.clearCheck();
                    String empName = detailModel.getEmployeeName();
                    String empNumber = detailModel.getMobileNumber();
                    // The employee section is shown only when both name and mobile number are
                    // non-empty.
                    if (Utils.isValidString(empName) && Utils.isValidString(empNumber))
                    {
                        employeeNameTv.setText(empName);
                        employeeNumberTv.setText(empNumber);
                        employeeLayout.setVisibility(View.VISIBLE);
                    } else
                    {
                        employeeLayout.setVisibility(View.GONE);
                    }
                }
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Posts Globals.paymentReqModel to the payment URL, stores the response in trResponse, and on
     * success hands over to the OTP screen.
     */
    public class PaymentTaskMuthoot extends AsyncTask<PaymentReqModel, Object, String>
    {
        @Override
        public void onPreExecute()
        {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(PaymentReqModel... params)
        {
            try
            {

                String url = FingPayUtils.getMuthootPaymentUrl();
                String reqJson = "";
                PaymentReqModel model = params[0];
                if (Utils.isValidString(url) && model != null)
                {
                    reqJson = gson.toJson(model);
                }

                if (Utils.isValidString(reqJson))
                {
                    Utils.logD(reqJson);
                    InputStream json = HttpRequest.postData(url, reqJson, context);
                    if (json != null)
                    {
                        PaymentResponse response = (PaymentResponse) Utils.parseResponse(json, PaymentResponse.class);
                        CmsMuthootScreen.this.trResponse = response;
                        if (CmsMuthootScreen.this.trResponse != null)
                        {
                            Utils.logD(CmsMuthootScreen.this.trResponse.toString());
                            if (CmsMuthootScreen.this.trResponse.getStatusCode() == 10006)
                            {
                                CmsMuthootScreen.this.isLogout = true;
                                Globals.lastErrMsg = CmsMuthootScreen.this.trResponse.getMessage();
                            } else
                            {
                                // Every non-logout response is published to
                                // Globals.paymentResponse, whether or not its status flag is set.
                                Globals.paymentResponse = CmsMuthootScreen.this.trResponse;
                            }
                        } else
                        {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }

                }
            } catch (Exception e)
            {
                if (!Utils.isValidString(Globals.lastErrMsg))
                {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // Always null; onPostExecute works from trResponse and Globals.lastErrMsg.
            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            if (CmsMuthootScreen.this.showErrorDialog())
            {
                Utils.dismissProgressDialog();
                // On success the response message is used as the transaction id; with an empty
                // message nothing follows and the screen stays open.
                if (CmsMuthootScreen.this.trResponse != null && trResponse.isStatus())
                {
                    if (Utils.isValidString(CmsMuthootScreen.this.trResponse.getMessage()))
                    {
                        Globals.fingpayTransactionId = CmsMuthootScreen.this.trResponse.getMessage();
                        goNext();
                    }
                } else
                {
                    // A failure response's message is shown through the same dialog path as other
                    // errors.
                    Globals.lastErrMsg = "";
                    if (Utils.isValidString(CmsMuthootScreen.this.trResponse.getMessage()))
                    {
                        Globals.lastErrMsg = CmsMuthootScreen.this.trResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Opens the OTP screen and closes this one so back navigation does not return here;
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the OTP screen.
     */
    private void goNext()
    {
        Intent intent = new Intent(this, CmsOtpScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Shows and consumes any pending Globals.lastErrMsg, returning false when a dialog was shown
     * and true when there was nothing to report. Clearing the message makes each error appear
     * once, and the isLogout flag chooses the last constructor argument and is reset here.
     */
    private boolean showErrorDialog()
    {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0)
        {
            if (isLogout)
            {
                isLogout = false;
                errDlg = new CustomDialogRnfi(CmsMuthootScreen.this, Globals.lastErrMsg, false, true);
            } else
            {
                errDlg = new CustomDialogRnfi(CmsMuthootScreen.this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        } else
        {
            return true;
        }
    }
}
