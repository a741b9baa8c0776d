/*
 * Screen that scans a QR code with the ZXing IntentIntegrator, posts the scanned text with
 * location, login id and IMEI as JSON on a background AsyncTask, and opens the next screen with
 * the parsed response model. onCreate reads the location and IMEI extras that onActivityResult
 * later copies into the request, so it must run first. The task and the dialog logic share state:
 * doInBackground writes Globals.lastErrMsg, isLogout and responseModel, and onPostExecute reads
 * them through showErrorDialog to pick either an error dialog or goNext.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalQrResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalQrResponseModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class CmsTataCapitalScanScreen extends BaseActivity {
	private Context context;
	private Button scanBtn;
	private CustomDialogRnfi errDlg;
	private TextView versionTv;

	private boolean isLogout;
	/**
	 * Default to 0.0 when the extras are missing, and stay null if the activity has no intent.
	 */
	private Double latitude, longitude;
	private String imei;
	private int superMerchantID;
	private DataSource dataSource;
	private boolean goBack = false;
	private Gson gson = new Gson();

	private TextView screenTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cms_icici_scan_screen);
		EdgeToEdge.enable(this);
		// Pad the root view for the system bars, and for the keyboard when it is shown
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
			if (ime.bottom > 0) {
				v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
			}
			return insets;
		});

		WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
		controller.setAppearanceLightStatusBars(true);
		controller.setAppearanceLightNavigationBars(true);

		context = this;
		dataSource = new DataSource(this);

		Intent in = getIntent();
		if (in != null) {
			latitude = in.getDoubleExtra("LATITUDE", 0.0);
			longitude = in.getDoubleExtra("LONGITUDE", 0.0);
			imei = in.getStringExtra("IMEI");
			superMerchantID = in.getIntExtra("SUPER_MERCHANTID", -1);
		}

		screenTv = findViewById(R.id.tv_screen_name);
		// Picks the header title by the selected corporate id, falling back to the super merchant
		// name of the selected corporate model.
		if ((Globals.selectedCorporate) == 1099) {
			screenTv.setText("Northwind Finance");
		} else if (Globals.selectedCorporate == 1108) {
			screenTv.setText("Contoso Group");
		} else if (Globals.selectedCorporate == 1117) {
			screenTv.setText("Fabrikam");
		} else if (Globals.selectedCorporate == 1131) {
			screenTv.setText(getString(R.string.rnvp_tch));
		} else {
			screenTv.setText(Globals.selectedCorporateModel.getSuperMerchantName());
		}

		versionTv = findViewById(R.id.tv_version);
		String version = Utils.getVersion(context);
		// The version label is only filled when a non-empty version is found.
		if (Utils.isValidString(version)) {
			versionTv.setText("Version : " + version);
		}

		scanBtn = findViewById(R.id.btn_scan_qr);
		scanBtn.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_scan_qr) {
				// Throwable is caught so a failure to launch the scanner leaves the screen running
				// instead of crashing the click.
				try {
					IntentIntegrator integrator = new IntentIntegrator(CmsTataCapitalScanScreen.this);
					// Asks the scanner app not to keep this scan in its history.
					integrator.addExtra("SAVE_HISTORY", Boolean.valueOf(false));
					integrator.initiateScan();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled scan clears goBack, and parseActivityResult then gives no usable contents,
		// so no request is sent.
		if (resultCode == RESULT_CANCELED) {
			goBack = false;
		}

		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (scanResult != null) {
			String contents = scanResult.getContents();
			if (Utils.isValidString(contents)) {
				goBack = true;
				// Escapes each double quote with a backslash before the text goes into the
				// request, so a"b becomes a\"b.
				String replace = contents.replaceAll("\"", "\\\\\"");
				Utils.logD("Scan Content : " + replace);
				QrRequestModel model = new QrRequestModel();

				model.setBcLatitude(latitude);
				model.setBcLongitude(longitude);
				// The login id is only set when a stored username exists; otherwise that field
				// stays unset on the model.
				String userName = dataSource.shardPreferences.getValue("USERNAME_PREF");
				if (Utils.isValidString(userName)) {
					model.setBcLoginId(userName);
				}
				model.setScannedQr(replace);
				if (Utils.isValidString(imei)) {
					model.setImei(imei);
				}

				AmountTask task = new AmountTask();
				QrRequestModel[] modelArray = new QrRequestModel[1];
				modelArray[0] = model;
				// execute takes varargs, so the model is wrapped in a one-element array that
				// doInBackground reads as params[0].
				task.execute(modelArray);

			}
		}
	}

	/**
	 * Written on the background thread by doInBackground and read on the UI thread by goNext after
	 * onPostExecute.
	 */
	TataCapitalQrResponseModel responseModel;

	public class AmountTask extends AsyncTask<QrRequestModel, Object, String> {

		@Override
		public void onPreExecute() {
			// Closes any earlier progress dialog and clears the shared error text, so a message
			// from a previous request is not shown again.
			Utils.dismissProgressDialog();
			Globals.lastErrMsg = "";
			Utils.getProgressDialog(context);
			isLogout = false;
		}

		@Override
		public String doInBackground(QrRequestModel... params) {
			try {

				String url = FingPayUtils.getTataCapitalScanUrl();
				String jsonString = "";
				QrRequestModel requestModel = params[0];
				// The JSON body is only built when the URL is valid and a model was passed;
				// otherwise jsonString stays empty and nothing is posted.
				if (Utils.isValidString(url) && requestModel != null) {
					jsonString = gson.toJson(requestModel);
				}

				if (Utils.isValidString(jsonString)) {
					Utils.logD(jsonString);

					InputStream responseStream = HttpRequest.postData(url, jsonString, context);
					if (responseStream != null) {
						TataCapitalQrResponse qrResponse = Utils.parseResponse(responseStream, TataCapitalQrResponse.class);
						if (qrResponse != null) {
							Utils.logD(qrResponse.toString());
							long statusCode = qrResponse.getStatusCode();
							// Status codes 10006 and 10018 are checked before the status flag;
							// they mark the error as a logout and take the server message.
							if (statusCode == 10006 || statusCode == 10018) {
								isLogout = true;
								Globals.lastErrMsg = qrResponse.getMessage();
							} else {
								if (qrResponse.isStatus()) {
									TataCapitalQrResponseModel qrResponseModel = qrResponse.getData();
									if (qrResponseModel != null) {
										responseModel = qrResponseModel;
									} else {
										Globals.lastErrMsg = "No data";
									}
								} else {
									// Uses the server message when it is non-empty, else the
									// generic response_null string.
									Globals.lastErrMsg = Utils.isValidString(qrResponse.getMessage()) ? qrResponse.getMessage() : getString(R.string.response_null);
								}
							}
						} else {
							Globals.lastErrMsg = getString(R.string.response_null);
						}
					}

				}

			} catch (Exception e) {
				// A message already set before the exception wins over the exception text.
				if (!Utils.isValidString(Globals.lastErrMsg)) {
					Globals.lastErrMsg = e.toString();
				}
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			// showErrorDialog returns true only when there is no error text; then the progress
			// dialog is closed and the next screen opens.
			if (showErrorDialog()) {
				Utils.dismissProgressDialog();
				goNext();
			}

			super.onPostExecute(result);
		}
	}

	private void goNext() {
		Intent intent = new Intent(context, CmsTataCapitalScreen.class);
		// This activity finishes right away, so FLAG_ACTIVITY_FORWARD_RESULT passes its result
		// target on: the next screen answers whoever started this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		intent.putExtra("RESP_MODEL", responseModel);
		startActivity(intent);
		finish();
	}

	private boolean showErrorDialog() {
		String errorMessage = Globals.lastErrMsg;
		// A null or empty message counts as success.
		if (errorMessage != null && errorMessage.length() > 0) {
			// isLogout selects the dialog built with a true fourth argument and is reset here so
			// it does not carry into the next request.
			if (isLogout) {
				isLogout = false;
				errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
			} else {
				errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
			}
			errDlg.setTitle("" + getString(R.string.alert_dialog_title));
			errDlg.setCancelable(false);
			// The message is cleared before showing the dialog so the next task starts with no
			// error text.
			Globals.lastErrMsg = "";
			Utils.dismissProgressDialog();
			errDlg.show();
			return false;
		}
		return true;
	}
}
