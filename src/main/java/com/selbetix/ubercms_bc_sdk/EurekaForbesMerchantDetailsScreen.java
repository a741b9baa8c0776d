/*
 * Shows an employee's pending cash collection rows, fetched page by page from a demand-fetch
 * service, and passes the shown total on to the denomination screen. The next_ten button posts a
 * request whose lastSO is the last order of the page currently shown. EmpDetailsTask1 runs that
 * request off the main thread, stores the returned page in Globals.mapForPrev under the page
 * number kept in Globals.click, and appends new rows once to the shared Globals row lists before
 * showing the page. The prev_ten button steps Globals.click back and shows a stored page again
 * without a network call. Much of the state lives in static Globals fields that outlive this
 * activity; onCreate resets only the paging counters and the total. A separate five-row manual
 * entry path checks rows through checks and Allchecks, then allArrayListCheck publishes them and
 * goNext opens the next screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.internal.common.j_2;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaDemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesAdapterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesDemandFetchRequestModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesDemandFetchResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesDemandReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaForbesGeneralResponseModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EurekaForbesMerchantDetailsScreen extends BaseActivity {
    Button btn_next;
    /**
     * Five rows of manual entry fields: the n-th JOS, amount, BA code and customer code fields
     * together form row n, which checks reads and validates as one unit.
     */
    private EditText jos_no_et_id, jos_no_et_id2, jos_no_et_id3, jos_no_et_id4, jos_no_et_id5;
    private EditText amount_et_id, amount_et_id2, amount_et_id3, amount_et_id4, amount_et_id5;
    private EditText BA_Code_et_id, BA_Code_et_id2, BA_Code_et_id3, BA_Code_et_id4, BA_Code_et_id5;
    private EditText Customer_Code_id, Customer_Code_id2, Customer_Code_id3, Customer_Code_id4, Customer_Code_id5;
    TextView versionTv, screenTv;
    TextView all_amount_tv;
    RecyclerView recyclerView;
    private String imei, mobileNumber, employeeId, superMerchId;
    RecyclerView empDetailListRV;
    /**
     * Boxed values read from the intent with a 0.0 default, and passed on unchanged by goNext.
     */
    private Double latitude, longitude;
    /**
     * Created in onCreate only when Globals already holds rows; refresh and refreshAll notify this
     * adapter, so they need it to exist.
     */
    private EurekaForbesMerchantDetailsAdapter eurekaForbesMerchantDetailsAdapter;
    private List<EurekaDemandFetchResponseData> eurekaDemandFetchResponseData;

    /**
     * Replaced each time the next or previous button shows a page; after paging, this is the
     * adapter attached to empDetailListRV.
     */
    private EurekaForbesMerchantDetailsAdapter eurekaForbesMerchantDetailsAdapter_new;
    /**
     * Rows of the latest fetch. onPreExecute clears it and doInBackground sets it only when rows
     * arrive, so onPostExecute shows a list only after a successful run.
     */
    private List<EurekaDemandFetchResponseData> detailModel1;
    private CustomDialogRnfi errDlg;
    /**
     * Set on the background thread when the response status code is 10006, and read by
     * showErrorDialog, which resets it.
     */
    private boolean isLogout = false;
    private Context context;
    TextView empCode;
    /**
     * The amount watchers add each parsed value to this field; setTotal keeps its own local sum
     * and does not read it.
     */
    double total = 0;

    // Highest page whose rows have been added to the global row lists.
    private int lastAppendedPage = 0;

    CheckBox chkbx;

    private Button next, prev;

    private List<EurekaForbesAdapterModel> memberList;


    /**
     * Valid manual rows collected by Allchecks; checks replaces it with a new list at the start of
     * each pass.
     */
    private List<EurekaForbesDemandReqModel> listOfDemands;

    private Gson gson = new Gson();

    private String fixedLetter = "S";

    /**
     * Names the field that failed the last Allchecks call, or is empty.
     */
    private String errorMsg = "";


    /**
     * Copy of Globals.totalAmount taken whenever a page is shown; onCreate writes it into
     * all_amount_tv.
     */
    protected int totalAmount = 0;

    /**
     * Fires on every edit of the first amount field. If the field holds text, it parses that text
     * and then calls setTotal; if not, it still calls setTotal so the sum is recomputed.
     */
    private TextWatcher amount1TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String amountStr = amount_et_id.getText().toString().trim();
            if (Utils.isValidString(amountStr)) {
                // Integer.parseInt throws NumberFormatException for non-numeric text or for values
                // outside the int range.
                int amount = Integer.parseInt(amountStr);
                total += amount;
                setTotal();
            } else {
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    /**
     * Same handling as the first watcher, applied to the second amount field.
     */
    private TextWatcher amount2TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String amountStr = amount_et_id2.getText().toString().trim();
            if (Utils.isValidString(amountStr)) {
                int amount = Integer.parseInt(amountStr);
                total += amount;
                setTotal();
            } else {
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    private TextWatcher amount3TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String amountStr = amount_et_id3.getText().toString().trim();
            if (Utils.isValidString(amountStr)) {
                int amount = Integer.parseInt(amountStr);
                total += amount;
                setTotal();
            } else {
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    private TextWatcher amount4TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String amountStr = amount_et_id4.getText().toString().trim();
            if (Utils.isValidString(amountStr)) {
                int amount = Integer.parseInt(amountStr);
                total += amount;
                setTotal();
            } else {
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    private TextWatcher amount5TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String amountStr = amount_et_id5.getText().toString().trim();
            if (Utils.isValidString(amountStr)) {
                int amount = Integer.parseInt(amountStr);
                total += amount;
                setTotal();
            } else {
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    private void check1() {
    }

    /**
     * Needs checks to have filled listOfDemands first. Valid rows are published to Globals for the
     * next screen, and goNext then leaves this one. With no valid rows it only shows an alert and
     * the user stays here.
     */
    private void allArrayListCheck() {
        // The cast holds because checks always stores an ArrayList in listOfDemands.
        if (Utils.isValidArrayList((ArrayList<EurekaForbesDemandReqModel>) listOfDemands) && listOfDemands.size() > 0) {
            Globals.eurekaForbesDemandReqModelList = listOfDemands;
            goNext();
        } else {

            Utils.showSimpleAlert(this, "Please enter atleast one sheet details ");
        }


    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.next_ten) {

                // The text of the empCode view decides whether a fetch starts, but the request
                // itself carries employeeId. Both are filled from the EMPLOYEED_ID extra.
                String empCodeStrNew = "" + empCode.getText();

                if (Utils.isValidString(empCodeStrNew)) {
                    EurekaForbesDemandFetchRequestModel eurekaForbesDemandFetchRequestModel = new EurekaForbesDemandFetchRequestModel();
                    eurekaForbesDemandFetchRequestModel.setEmpCode(employeeId);
                    // Only cash demands are requested.
                    eurekaForbesDemandFetchRequestModel.setPaymentType("CASH");

                    Utils.logD("size1" + Globals.eurekaDemandFetchResponseData.size());

                    String jos = null;

                    // Continue after the last order of the page currently shown
                    List<EurekaDemandFetchResponseData> eurekaHashmapForPrev = Globals.mapForPrev.get(Globals.click);
                    // With no stored page for the current number, as for page 0 on the first
                    // fetch, the request goes out without lastSO. Example: after pages 1 and 2 are
                    // fetched and prev returns to page 1, lastSO is page 1's last order, so the
                    // next fetch is stored again as page 2.
                    if (eurekaHashmapForPrev != null) {
                        jos = eurekaHashmapForPrev.get(eurekaHashmapForPrev.size() - 1).getJosOrder();
                        eurekaForbesDemandFetchRequestModel.setLastSO(jos);
                    }
                    // A new task instance is needed for each run, because an AsyncTask can be
                    // executed only once; results arrive in onPostExecute.
                    new EurekaForbesMerchantDetailsScreen.EmpDetailsTask1().execute(eurekaForbesDemandFetchRequestModel);
                } else {
                    Utils.showSimpleAlert(EurekaForbesMerchantDetailsScreen.this, getString(R.string.valid_employee));
                }

            } else if (id == R.id.prev_ten) {
                Utils.logD("click" + Globals.click);
                // Page 0 is the lower bound. Each step back lowers Globals.click by one and shows
                // the list stored for the new number.
                if (Globals.click > 0) {
                    // Going back always leaves a later page behind, so next is made visible again
                    // and the completed flag is cleared.
                    next.setVisibility(View.VISIBLE);
                    Globals.ErrCompleted = false;
                    if (Globals.mapForPrev.get(Globals.click - 1).size() > 0) {
                        Globals.click = Globals.click - 1;
                        // Reaching page 0 hides prev and detaches its listener; it returns only
                        // when onPostExecute shows page 1 or later.
                        if (Globals.click == 0) {
                            prev.setVisibility(View.GONE);
                            prev.setOnClickListener(null);
                        }
                        if (Globals.click >= 0) {
                            List<EurekaDemandFetchResponseData> detailModel = Globals.mapForPrev.get(Globals.click);
                            if (detailModel.size() > 0) {
                                Utils.logD(Globals.click + "HashMap" + Globals.mapForPrev);
                                // A fresh adapter over the stored page alone, not over the global
                                // row list, so only that page's rows appear.
                                eurekaForbesMerchantDetailsAdapter_new = new EurekaForbesMerchantDetailsAdapter(EurekaForbesMerchantDetailsScreen.this, detailModel, all_amount_tv);
                                empDetailListRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                empDetailListRV.setAdapter(eurekaForbesMerchantDetailsAdapter_new);
                                totalAmount = Globals.totalAmount;
                            }
                        }
                    }
                } else {
                    Utils.logD(Globals.click + "is not greater than 0");
                }
            }
        }
    };

    /**
     * Sums the parsed values of the five amount fields into a local total, skipping any field that
     * fails Utils.isValidString, and logs the result. For example, 100 in field one and 50 in
     * field three with the rest empty logs 150.
     */
    private void setTotal() {
        Utils.logD("set total");
        int total = 0;
        String amount_et_id_1 = j_2.h(amount_et_id);
        String amount_et_id_2 = j_2.h(amount_et_id2);
        String amount_et_id_3 = j_2.h(amount_et_id3);
        String amount_et_id_4 = j_2.h(amount_et_id4);
        String amount_et_id_5 = j_2.h(amount_et_id5);
        if (Utils.isValidString(amount_et_id_1)) {
            int amount = Integer.parseInt(amount_et_id_1);
            total += amount;

        }
        if (Utils.isValidString(amount_et_id_2)) {
            int amount = Integer.parseInt(amount_et_id_2);
            total += amount;

        }
        if (Utils.isValidString(amount_et_id_3)) {
            int amount = Integer.parseInt(amount_et_id_3);
            total += amount;

        }
        if (Utils.isValidString(amount_et_id_4)) {
            int amount = Integer.parseInt(amount_et_id_4);
            total += amount;

        }
        if (Utils.isValidString(amount_et_id_5)) {
            int amount = Integer.parseInt(amount_et_id_5);
            total += amount;

        }
        Utils.logD("total test :" + total);

        Utils.logD("total amount :" + total);

    }


    /**
     * Carries out one demand-fetch run. onPreExecute clears the pending message and the last page
     * and opens a progress dialog. doInBackground posts the request and records the outcome in
     * Globals and detailModel1. onPostExecute either reports an error or shows the fetched page.
     */
    public class EmpDetailsTask1 extends AsyncTask<EurekaForbesDemandFetchRequestModel, Object, String> {

        public EmpDetailsTask1() {
            super();
        }

        /**
         * Returns true when no error message is pending. Otherwise it shows a non-cancelable
         * dialog with the message, clears the message and returns false. The last constructor
         * argument is true only after the 10006 status.
         */
        private boolean showErrorDialog() {
            if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                if (isLogout) {
                    isLogout = false;
                    errDlg = new CustomDialogRnfi(EurekaForbesMerchantDetailsScreen.this, Globals.lastErrMsg, false, true);
                } else {
                    errDlg = new CustomDialogRnfi(EurekaForbesMerchantDetailsScreen.this, Globals.lastErrMsg, false, false);
                }

                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                // Clearing the message here stops the next run from showing it again.
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                errDlg.show();

                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onPreExecute() {
            // Dismissing first avoids stacking a second progress dialog on one that is still open.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            // A run that fails or returns no rows therefore leaves nothing for onPostExecute to
            // display.
            detailModel1 = null;
        }

        @Override
        public String doInBackground(EurekaForbesDemandFetchRequestModel... params) {

            try {
                String url = FingPayUtils.getEurekaForbesDemandFetchUrl();
                EurekaForbesDemandFetchRequestModel requestModel = params[0];


                String requestStr = "";

                // With no URL or no request model the body stays empty and nothing is posted. No
                // message is set either, so onPostExecute only dismisses the progress dialog.
                if (Utils.isValidString(url) && requestModel != null) {

                    requestStr = gson.toJson(requestModel);

                }

                if (Utils.isValidString(requestStr)) {

                    Utils.logD(requestStr);

                    InputStream inputStream = HttpRequest.postData(url, requestStr, context);
                    if (inputStream != null) {
                        EurekaForbesGeneralResponseModel eurekaRes = (EurekaForbesGeneralResponseModel) Utils.parseResponse(inputStream, EurekaForbesGeneralResponseModel.class);

                        Utils.logD("eurekaRes" + eurekaRes.toString());
                        // There are three outcomes. Status code 10006 sets isLogout and takes the
                        // server message. A true status carries the page. A false status marks the
                        // listing completed, which hides next, and takes the server message.
                        if (eurekaRes.getStatusCode() == 10006) {
                            isLogout = true;
                            Globals.lastErrMsg = eurekaRes.getMessage();
                        } else if (eurekaRes.isStatus()) {
                            Utils.logD("Res Model  :  " + eurekaRes.getData());
                            EurekaForbesDemandFetchResponseModel responseModel = eurekaRes.getData();

                            String responseStrJson = gson.toJson(responseModel);

                            Utils.logD("Response Model  :  " + responseStrJson);
                            if (responseModel != null && Utils.isValidArrayList(responseModel.getData())) {
                                // The page number advances only when the response carries data
                                // rows. A failed, completed or empty fetch leaves it as it was.
                                Globals.click += 1;
                                Utils.logD("clickMsg" + Globals.click);

                                detailModel1 = responseModel.getData();

                                // Remember this page so that "previous" can show it again
                                List<EurekaDemandFetchResponseData> list = new ArrayList<>(detailModel1);
                                Utils.logD("HashMapPrev" + Globals.mapForPrev);
                                Utils.logD("clickGlobals" + Globals.click);
                                // Stored under the new page number; fetching a page again after
                                // going back overwrites its entry.
                                Globals.mapForPrev.put(Globals.click, list);
                                String jsonModel = gson.toJson(detailModel1);
                                Utils.logD("Detail Model  :  " + jsonModel);
                                Utils.logD("HashMapPrev11  " + Globals.mapForPrev);

                                // Rows go into the three parallel global lists only for a page
                                // number above any appended before, so revisiting pages adds no
                                // duplicates. The condition does not change inside the loop, so a
                                // page is appended whole or not at all. Example: after pages 1 and
                                // 2, going back to 1 and fetching again gives click 2, which is
                                // not above 2, so nothing is added.
                                for (int i = 0; Globals.click > lastAppendedPage && i < detailModel1.size(); i++) {
                                    Utils.logD("HashMapNext" + Globals.mapForPrev);
                                    Globals.eurekaDemandFetchResponseData.add(detailModel1.get(i));
                                    // Each appended row gets an unchecked box and a zero amount at
                                    // the same index, which keeps the three lists aligned.
                                    Globals.checkBoxList.add(false);
                                    Globals.totalAmountList.add(0);

                                }
                                lastAppendedPage = Math.max(lastAppendedPage, Globals.click);

                                Utils.logD("fetch1  " + Globals.mapForPrev.get(0));
                                Utils.logD("fetch111 " + Globals.mapForPrev.get(1));
                                // When the screen is opened again with global rows present,
                                // onCreate shows this last fetched page.
                                Globals.eurekaDemandFetchResponseDataFirstInstance = detailModel1;
                                Utils.logD("instance1"+ Globals.eurekaDemandFetchResponseDataFirstInstance);

                                Utils.logD("size55 "+Globals.eurekaDemandFetchResponseData.size());


                            } else {
                                Globals.lastErrMsg = "No data";
                            }
                        } else {
                            Globals.ErrCompleted = true;
                            Utils.logD("Completed");
                            Globals.lastErrMsg = eurekaRes.getMessage();
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                // A message set earlier in the run, such as the server's, is kept; only when none
                // was set does the exception text become the message.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The return value is unused; outcomes pass through detailModel1 and Globals instead.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Next is hidden once the server reports completion, whether or not an error dialog
            // follows.
            if (Globals.ErrCompleted){
                next.setVisibility(View.GONE);
            }
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (detailModel1 != null) {
                    Utils.logD("Globals" + Globals.mapForPrev + ".");
                    // Prev appears only from page 1 on, because page 0 has no earlier page to
                    // return to.
                    if (Globals.click > 0) {
                        Utils.logD("qwerty");
                        prev.setVisibility(View.VISIBLE);
                        prev.setOnClickListener(listener);
                    }


                    // Sets every global row's paid amount to its collection amount, rows from
                    // earlier pages included. Double.parseDouble throws for a null or non-numeric
                    // amount.
                    for (int i = 0; i < Globals.eurekaDemandFetchResponseData.size(); i++) {
                        Globals.eurekaDemandFetchResponseData.get(i).setPaidAmount(Double.parseDouble(Globals.eurekaDemandFetchResponseData.get(i).getCollectionAmount()));
                    }


                    // Only the page just fetched is shown, not the accumulated global list.
                    eurekaForbesMerchantDetailsAdapter_new = new EurekaForbesMerchantDetailsAdapter(EurekaForbesMerchantDetailsScreen.this, detailModel1, all_amount_tv);
                    empDetailListRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    empDetailListRV.setAdapter(eurekaForbesMerchantDetailsAdapter_new);
                    totalAmount = Globals.totalAmount;

                }
            }
        }
    }

    /***
     * Checks one row of JOS number, amount, BA code and customer code.
     * A completely empty row passes; a complete valid row is added to listOfDemands.
     * @param josNo
     * @param amount
     * @param BA_code
     * @param Customer_code
     * @return true if the row is empty or valid
     */
    public boolean Allchecks(String josNo, String amount, String BA_code, String Customer_code) {

        // Reset on every call, so after checks it names only the failing field of the row that
        // stopped the pass.
        errorMsg = "";
        boolean check = false;

        // A row with every field empty passes without adding anything. In this test the JOS field
        // is checked with Utils.isJosValid, while the full-row branch uses Utils.isValidString.
        if (!Utils.isJosValid(josNo) && !Utils.isValidString(amount) && !Utils.isValidString(BA_code) && !Utils.isValidString(Customer_code)) {
            check = true;
        } else if (Utils.isValidString(josNo) && Utils.isValidString(amount) && Utils.isValidString(BA_code) && Utils.isValidString(Customer_code)) {
            // Length rules for a complete row: the JOS number must be 2 to 11 characters, the BA
            // code exactly 4 and the customer code exactly 10. For example, JOS "1903", BA "AB12"
            // and customer "1234567890" pass and are added.
            if (josNo.length() >= 2 && josNo.length() <= 11) {
                if (BA_code.length() == 4) {
                    if (Customer_code.length() == 10) {
                        EurekaForbesDemandReqModel eurekaForbesDemandReqModel = new EurekaForbesDemandReqModel();
                        eurekaForbesDemandReqModel.setJosNo(josNo);
                        // Double.parseDouble throws NumberFormatException for a non-numeric
                        // amount, and Allchecks does not catch it.
                        eurekaForbesDemandReqModel.setAmount(Double.parseDouble(amount));
                        eurekaForbesDemandReqModel.setBaCode(BA_code);
                        eurekaForbesDemandReqModel.setCustCode(Customer_code);
                        listOfDemands.add(eurekaForbesDemandReqModel);
                        check = true;


                    } else {
                        check = false;
                        errorMsg = "customer code";

                    }
                } else {
                    check = false;
                    errorMsg = "BA code";

                }
            } else {
                check = false;
                errorMsg = "Jos number";

            }
        } else {
            // A partly filled row fails with errorMsg still empty, so the caller gets no field
            // name for it.
            check = false;

        }
        return check;

    }

    /***
     * Checks all five rows on the page.
     * @return the number of the first invalid row, or -1 if all rows pass
     */
    public int checks() {

        boolean flag_one;
        boolean flag_two;
        boolean flag_three;
        boolean flag_four;
        boolean flag_five;
        // A fresh list on each pass means rows from an earlier call are dropped. Rows are checked
        // in order and the pass stops at the first failure; rows that passed before that failure
        // stay in listOfDemands.
        listOfDemands = new ArrayList<>();
        errorMsg = "";
        String josNo = j_2.h(jos_no_et_id);
        String amount = j_2.h(amount_et_id);
        String BA_code = j_2.h(BA_Code_et_id);
        String Customer_code = j_2.h(Customer_Code_id);

        flag_one = Allchecks(josNo, amount, BA_code, Customer_code);
        if (!flag_one) {
            return 1;
        }


        String josNo2 = j_2.h(jos_no_et_id2);
        String amount2 = j_2.h(amount_et_id2);
        String BA_code2 = j_2.h(BA_Code_et_id2);
        String Customer_code2 = j_2.h(Customer_Code_id2);

        flag_two = Allchecks(josNo2, amount2, BA_code2, Customer_code2);
        if (!flag_two) {
            return 2;
        }
        String josNo3 = j_2.h(jos_no_et_id3);
        String amount3 = j_2.h(amount_et_id3);
        String BA_code3 = j_2.h(BA_Code_et_id3);
        String Customer_code3 = j_2.h(Customer_Code_id3);

        flag_three = Allchecks(josNo3, amount3, BA_code3, Customer_code3);
        if (!flag_three) {
            return 3;
        }

        String josNo4 = j_2.h(jos_no_et_id4);
        String amount4 = j_2.h(amount_et_id4);
        String BA_code4 = j_2.h(BA_Code_et_id4);
        String Customer_code4 = j_2.h(Customer_Code_id4);

        flag_four = Allchecks(josNo4, amount4, BA_code4, Customer_code4);
        if (!flag_four) {
            return 4;
        }

        String josNo5 = j_2.h(jos_no_et_id5);
        String amount5 = j_2.h(amount_et_id5);
        String BA_code5 = j_2.h(BA_Code_et_id5);
        String Customer_code5 = j_2.h(Customer_Code_id5);

        flag_five = Allchecks(josNo5, amount5, BA_code5, Customer_code5);
        if (!flag_five) {
            return 5;
        }


        // Reached only when all five rows are either empty or valid.
        return -1;
    }


    /**
     * Opens the denomination screen with the location, employee, mobile number and shown total,
     * then finishes this activity so back navigation does not return here.
     */
    public void goNext() {

        Intent intent = new Intent(EurekaForbesMerchantDetailsScreen.this, EurekaForbesDenominationScreen.class);
        // A fixed super merchant id is sent, not the superMerchId read from the intent.
        intent.putExtra("SUPER_MERCHANTID", String.valueOf(1251));
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("EMPLOYEED_ID", employeeId);
        intent.putExtra("MOBILE_NUMBER", mobileNumber);
        j_2.A(new StringBuilder("employee id in E agent screen "), employeeId);
        intent.putExtra("LONGITUDE", longitude);
        // Because this activity finishes, a result set by the denomination screen goes to the
        // activity that started this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // The amount travels as the displayed text, not as a number.
        intent.putExtra("AMOUNT_FROM_MERCHANT_DETAILS_SCREEN", all_amount_tv.getText().toString().trim());
        startActivity(intent);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eureka_forbes_merchant_detailss_screen);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            // 519: system bar inset types, 8: IME
            Insets systemBars = insets.getInsets(519);
            Insets ime = insets.getInsets(8);
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // Keep the content above the soft keyboard
            if (ime.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }
            return insets;
        });
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;
        // Each opening starts from a zero shared total.
        Globals.totalAmount = 0;

        memberList = new ArrayList<>();
        btn_next = findViewById(R.id.btn_next);
        versionTv = findViewById(R.id.tv_version);
        all_amount_tv = (TextView) findViewById(R.id.all_amount_tv);

        next = (Button) findViewById(R.id.next_ten);
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(listener);
        empCode = (TextView) findViewById(R.id.empCode);
        prev = (Button) findViewById(R.id.prev_ten);
        prev.setOnClickListener(listener);
        // Together with the page reset below, each opening restarts paging at page 0 with the
        // completed flag cleared, so the first fetch is stored as page 1.
        Globals.ErrCompleted = false;
        Globals.click = 0;
        // Prev starts hidden with no listener; onPostExecute attaches the listener once page 1 or
        // later is shown.
        prev.setVisibility(View.GONE);
        prev.setOnClickListener(null);
        Intent intent = getIntent();
        if (intent != null) {
            String emp_Code = intent.getStringExtra("EMPLOYEED_ID");
            if (emp_Code != null) {
                empCode.setText(emp_Code);
            }
        }
        chkbx = (CheckBox) findViewById(R.id.check_box);
        empDetailListRV = (RecyclerView) findViewById(R.id.details);

        // Rebuilt with one unchecked box per row already held in the global list; totalAmountList
        // is not rebuilt here.
        Globals.checkBoxList = new ArrayList<>();
        for (int i = 0; i < Globals.eurekaDemandFetchResponseData.size(); i++) {
            Globals.checkBoxList.add(false);
        }

        String versionStr = Utils.getVersion(context);
        if (Utils.isValidString(versionStr)) {

            j_2.y("Version : ", versionStr, versionTv);
        }
        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText(R.string.Eureka_Forbes);


        /****** Testing Data ****/
        EurekaDemandFetchResponseData testData = new EurekaDemandFetchResponseData();

        testData.setEmpCode("9113455");
        testData.setEmpName("Test Employee");
        testData.setContactNo("9000000000");
        testData.setJosOrder("1903");
        testData.setCollectionID("s02939361");
        testData.setCollectionAmount("2");
        testData.setPaymentType("3000");
        testData.setSapCustomerID("cash");
        testData.setSapSalesOrder("6001938584");
        testData.setPaidAmount(123.3);

        eurekaDemandFetchResponseData = new ArrayList<>();
        eurekaDemandFetchResponseData.add(testData);


        // When Globals already holds rows, the list shows the last fetched page rather than the
        // whole global list.
        if (Utils.isValidArrayList((ArrayList<EurekaDemandFetchResponseData>) Globals.eurekaDemandFetchResponseData)) {
            Utils.logD("length" + Globals.eurekaDemandFetchResponseData.size());
            for (int i = 0; i < Globals.eurekaDemandFetchResponseData.size(); i++) {
                Globals.eurekaDemandFetchResponseData.get(i).setPaidAmount(Double.parseDouble(Globals.eurekaDemandFetchResponseData.get(i).getCollectionAmount()));
            }

            eurekaForbesMerchantDetailsAdapter = new EurekaForbesMerchantDetailsAdapter(this, Globals.eurekaDemandFetchResponseDataFirstInstance, all_amount_tv);
            empDetailListRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            empDetailListRV.setAdapter(eurekaForbesMerchantDetailsAdapter);
            totalAmount = Globals.totalAmount;
        }


        // Shows totalAmount, which stays 0 unless the block above copied a different
        // Globals.totalAmount.
        all_amount_tv.setText("" + totalAmount);

        Intent intent1 = getIntent();
        if (intent1 != null) {
            imei = intent1.getStringExtra("IMEI");
            superMerchId = intent1.getStringExtra("SUPER_MERCHANTID");
            j_2.A(new StringBuilder("superMerchId id: in Eureka denomination "), superMerchId);
            // Missing coordinates default to 0.0.
            latitude = intent1.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent1.getDoubleExtra("LONGITUDE", 0.0);
            employeeId = intent1.getStringExtra("EMPLOYEED_ID");
            Utils.logD("employeeId in denominations screen " + employeeId);
            mobileNumber = intent1.getStringExtra("MOBILE_NUMBER");
            Utils.logD("Constants.MOBILE_NUMBER MOBILE_NUMBER");
        }

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Proceeding needs a positive Globals.totalAmount. onCreate resets it to 0, so it
                // must be raised after creation.
                if(Globals.totalAmount>0){
                    goNext();
                }else{
                    Utils.showSimpleAlert(EurekaForbesMerchantDetailsScreen.this,"Please select atleast one record to proceed ");
                }

            }
        });

    }

    /**
     * Redraws the total and notifies the adapter created in onCreate. That adapter exists only
     * when Globals held rows at creation, and it is not the one that paging attaches.
     */
    public void refresh() {
        all_amount_tv.setText("" + Globals.totalAmount);
        eurekaForbesMerchantDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Notifies the same onCreate adapter without touching the total text.
     */
    public void refreshAll() {
        eurekaForbesMerchantDetailsAdapter.notifyDataSetChanged();
    }
}
