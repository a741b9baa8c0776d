/*
 * Runs one of two network jobs for the history screen in the background, chosen by historyType:
 * type 0 fetches transaction history for a date range, and any other value logs the merchant in.
 * Each run clears the shared AppState.errorMessage in onPreExecute and lets doInBackground set it
 * on failure. onPostExecute then either shows it in a HistoryMessageDialog or carries on. A
 * successful fetch fills AppState.historyList, which setupHistoryAdapter copies into the screen's
 * b1, sorts and binds to a TransactionAdapter with a total. A successful login stores merchant ids
 * in preferences and then calls the screen's static b.
 */
package app.keys2;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.HistoryResponse;
import com.fingpay.microatmsdk.data.MerchantLoginData;
import com.fingpay.microatmsdk.data.MerchantMasterData;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.fingpay.microatmsdk.data.MerchantRegistrationResponse;
import com.fingpay.microatmsdk.data.TransactionInfoHistory;
import com.india.tsfintech.R;

import app.runner.PreferenceStore;
import app.state.AppState;
import app.util2.AppUtils;
import garteto.HistoryMessageDialog;
import garteto.MicroAtmHttpClient;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class HistoryLoadTask extends AsyncTask {

    public final MATMHistoryScreen screen;
    /**
     * 0 selects the history fetch; every other value selects the login path in all three
     * callbacks.
     */
    public final int historyType;

    public HistoryLoadTask(MATMHistoryScreen history_screen, int index) {
        historyType = index;
        screen = history_screen;
    }

    /**
     * Runs from onPostExecute on the main thread. b1 is reused when present, so the old adapter is
     * notified after the clear, and null rows are skipped.
     */
    private void setupHistoryAdapter() {
        ArrayList historyList = AppState.historyList;
        if (screen.b1 != null) {
            screen.b1.clear();
        } else {
            screen.b1 = new ArrayList();
        }
        if (screen.e != null) {
            screen.e.notifyDataSetChanged();
        }
        // Only successful rows add to the total, though every non-null row is listed: a success of
        // 100 and a failure of 50 give two rows and a total of 100.00.
        double sum_amount = 0.0D;
        if (AppUtils.isNotEmpty(historyList)) {
            for (Iterator iterator = historyList.iterator();
                 iterator.hasNext(); ) {
                TransactionInfoHistory transactioninfohistory = (TransactionInfoHistory) iterator.next();
                if (transactioninfohistory != null) {
                    double _current_amount = transactioninfohistory.getAmount();
                    if (transactioninfohistory.isSuccess())
                        sum_amount += _current_amount;
                    screen.b1.add(transactioninfohistory);
                }
            }

        }
        // With no rows, no new adapter is made and the label shows the total string followed by
        // 0.00.
        if (AppUtils.isNotEmpty(screen.b1)) {
            Collections.sort(screen.b1, MATMHistoryScreen.m1);
            Context context = screen.a;
            // A fresh adapter is built on each non-empty load. getView uses layoutResId and
            // inflater without checks, so both are set before the adapter is attached.
            TransactionAdapter adapter = new TransactionAdapter(context, 0, screen.b1);
            adapter.layoutResId = R.layout.history_child_new;
            adapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            screen.e = adapter;
            screen.d.setAdapter(adapter);
            // The pattern always gives two decimals and grouping separators, so a sum of 1500
            // shows as 1,500.00 after the total label and a space.
            String total_amount = new DecimalFormat("#,##,##,##0.00").format(sum_amount);
            screen.c.setText((new StringBuilder(screen.getString(R.string.total))).append(" ").append(total_amount).toString());
            if (screen.e != null)
                screen.e.notifyDataSetChanged();
        } else {
            screen.c.setText((new StringBuilder(screen.getString(R.string.total))).append(" 0.00").toString());
        }
    }

    /**
     * Hands the pending message to a non-cancelable dialog and only then clears it, so the next
     * run starts empty. The history path passes false and the login path true.
     */
    private void showMessageDialog(boolean flag) {
        screen.q = new HistoryMessageDialog(screen, AppState.errorMessage, flag);
        screen.q.setTitle(screen.getString(R.string.alert_dialog_title));
        screen.q.setCancelable(false);
        AppState.errorMessage = "";
        AppUtils.dismissProgressDialog();
        screen.q.show();
    }

    @Override
    public final void onPreExecute() {
        // Both paths clear the shared message and replace any open progress dialog with a new one
        // on screen.a. Only the history path also sets s to true, and only the login path wraps
        // the dialog calls in a try.
        switch (historyType) {
            case 0:
                screen.s = true;
                AppState.errorMessage = "";
                AppUtils.dismissProgressDialog();
                AppUtils.showProgressDialog(screen.a);
                break;
            default:
                AppState.errorMessage = "";
                try {
                    AppUtils.dismissProgressDialog();
                    AppUtils.showProgressDialog(screen.a);
                } catch (Exception exception) {
                    exception.toString();
                }
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (historyType) {
            case 0:
                // The parameters must be an Integer array whose first item is the checked radio
                // id. The cast sits outside the try, so another argument type throws instead of
                // becoming an error message.
                Integer[] listTypes = (Integer[]) objects;
                try {
                    int list_type = listTypes[0];
                    final String from_date, to_date;
                    Date current_date;

                    // Today and yesterday each become a one-day range in dd-MM-yyyy form. Any
                    // other id uses k1 and l1 as HistoryDateSetListener stored them.
                    if (list_type == R.id.rb_today) {
                        current_date = new Date();
                        from_date = AppUtils.formatDate(current_date, "dd-MM-yyyy");
                        to_date = from_date;
                    } else if (list_type == R.id.rb_yesterday) {
                        Calendar instace = Calendar.getInstance();
                        instace.add(Calendar.DAY_OF_MONTH, -1);
                        current_date = instace.getTime();
                        from_date = AppUtils.formatDate(current_date, "dd-MM-yyyy");
                        to_date = from_date;
                    } else {
                        from_date = screen.k1;
                        to_date = screen.l1;
                    }

                    // The shared list is replaced with a new empty one on every run, so rows from
                    // an earlier load never mix with this one's.
                    if (AppUtils.isNotEmpty(AppState.historyList)) {
                        AppState.historyList.clear();
                    }
                    AppState.historyList = new ArrayList<>();
                    // The id comes from the MERCHANT_ID preference, which the login paths of this
                    // class and of MicroAtmAsyncTask store.
                    String merchantId = ((PreferenceStore) screen.b.c).get("MERCHANT_ID");
                    String history_url = FingPayUtils.getMicroAtmHistoryUrl(merchantId, from_date, to_date);
                    // A blank URL skips the request and sets no message, so onPostExecute treats
                    // it as success with an empty list and a zero total.
                    if (AppUtils.isNotBlank(history_url)) {
                        InputStream history_stream = MicroAtmHttpClient.openSessionStream(history_url, screen.a, screen.h1, screen.c1, screen.f1);
                        if (history_stream != null) {
                            AppUtils.isGzipEnabled(screen.a);
                            HistoryResponse response = (HistoryResponse) AppUtils.parseJson(history_stream, HistoryResponse.class, screen.a);
                            if (response != null) {
                                // A true status with no rows still sets a message, the no_history
                                // string, so an empty result is reported by dialog rather than
                                // shown as a list.
                                if (response.isStatus()) {
                                    response.toString();
                                    List history_data = response.getData();
                                    if (AppUtils.isNotEmpty((ArrayList) history_data)) {
                                        Iterator iterator = ((List) history_data).iterator();
                                        while (iterator.hasNext()) {
                                            TransactionInfoHistory transactioninfohistory = (TransactionInfoHistory) iterator.next();
                                            AppState.historyList.add(transactioninfohistory);
                                        }

                                    } else {
                                        AppState.errorMessage = screen.getString(R.string.no_history);
                                    }
                                } else {
                                    AppState.errorMessage = response.getMessage();
                                }
                            } else {
                                AppState.errorMessage = screen.getString(R.string.response_null);
                            }
                        } else {
                            AppState.errorMessage = screen.getString(R.string.response_null);
                        }
                    }
                } catch (Exception exception1) {
                    // A message that is already set is kept. Otherwise the exception's text is
                    // used, which is never empty, so onPostExecute always shows a dialog after a
                    // caught failure.
                    if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                        AppState.errorMessage = exception1.toString();
                    }
                }
                break;

            default:
                // Login path: the first MerchantRegistrationData is serialized with screen.i1 and
                // sent with postEncryptedRequest.
                MerchantRegistrationData[] registrationDatas = (MerchantRegistrationData[]) objects;
                try {
                    String login_url = FingPayUtils.getLoginUrl();
                    MerchantRegistrationData merchantregistrationdata = registrationDatas[0];
                    if (AppUtils.isNotBlank(login_url) && merchantregistrationdata != null) {
                        String login_request = screen.i1.toJson(merchantregistrationdata);
                        if (AppUtils.isNotBlank(login_request)) {
                            InputStream login_response_stream = MicroAtmHttpClient.postEncryptedRequest(screen.a, login_url, login_request, screen.h1, screen.c1, screen.f1);
                            // A null response stream leaves the message empty, which onPostExecute
                            // treats as success.
                            if (login_response_stream != null) {
                                MerchantRegistrationResponse registration_response = (MerchantRegistrationResponse) AppUtils.parseJson(login_response_stream, MerchantRegistrationResponse.class, screen.a);
                                if (registration_response != null) {
                                    if (registration_response.isStatus() && registration_response.getData() != null) {
                                        MerchantLoginData login_data = registration_response.getData();
                                        if (login_data != null) {
                                            login_data.toString();
                                            ((PreferenceStore) screen.b.c).put("USERNAME", merchantregistrationdata.getMerchantId());
                                            // USERNAME is stored as soon as login data arrives.
                                            // MERCHANT_ID and AppState.merchantMasterData change
                                            // only when master data is present, so without it
                                            // MERCHANT_ID keeps whatever value it had.
                                            MerchantMasterData merchant_master_data = login_data.getMerchantMasterData();
                                            if (merchant_master_data != null) {
                                                AppState.merchantMasterData = merchant_master_data;
                                                // The numeric id is stored as text, and the history
                                                // path reads it back for its URL.
                                                String merchantId = String.valueOf(merchant_master_data.getId());
                                                ((PreferenceStore) screen.b.c).put("MERCHANT_ID", merchantId);
                                            }
                                        }
                                    } else {
                                        AppState.errorMessage = registration_response.getMessage();
                                    }
                                } else {
                                    AppState.errorMessage = screen.getString(R.string.response_null);
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                        AppState.errorMessage = exception.toString();
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (historyType) {
            case 0:
                // An empty or null message means success: the list is rebuilt and p is shown.
                // Either way s returns to false and the progress dialog is dismissed.
                if (AppState.errorMessage != null && AppState.errorMessage.length() > 0) {
                    showMessageDialog(false);
                } else {
                    setupHistoryAdapter();
                    screen.p.setVisibility(View.VISIBLE);
                }
                screen.s = false;
                AppUtils.dismissProgressDialog();
                break;
            default:
                try {
                    AppUtils.dismissProgressDialog();
                } catch (Exception exception) {
                    exception.toString();
                }
                // With no message the screen's static b runs, as it does after a today or
                // yesterday radio choice.
                if (AppState.errorMessage != null && AppState.errorMessage.length() > 0) {
                    showMessageDialog(true);
                } else {
                    MATMHistoryScreen.b(screen);
                }
                break;
        }
        super.onPostExecute(obj);
    }
}
