/*
 * Shows gas bill details held in Globals, collects a depositor name, mobile number and amount, and
 * after a confirmation posts them as JSON to ask for a payment OTP. onCreate fills the views from
 * the intent and from Globals.adaniGasBillDetailsResponse, which must already be set before this
 * screen opens. The pay listener checks the input and opens CustomPopUp, whose yes button builds
 * the request and runs QrPostTask. The task reports problems only through Globals.lastErrMsg,
 * which showErrorDialog reads and clears. When that message is empty, goNext opens AdaniOtpScreen
 * and closes this screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniPaymentOtpResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniPaymentOtpResponseModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasPaymentRequestData;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class AdaniDetailsScreen extends BaseActivity
{
	private Button payBtn;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView tv7;
	private TextView tv8;
	private TextView tv9;
	private TextView tv10;
	private TextView tv11;
	private TextView tv12;
	private TextView tv13;
	private TextView tv14;
	private TextView tv15;

	private EditText nameEt;
	private EditText numEt;
	private EditText amountEt;

	private String amount;
	private Gson gson;

	/**
	 * Filled from intent extras with 0.0 as the default, then copied into the request and
	 * forwarded to the OTP screen.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * Set on the background thread when one of two status codes comes back, and read and reset in
	 * showErrorDialog to pick the kind of dialog.
	 */
	private boolean isLogout;
	private TextView versionTv;
	private CustomDialogRnfi errDlg;
	private DataSource dataSource;
	private Context context;

	public AdaniDetailsScreen()
	{
		// One Gson instance is reused by QrPostTask to turn the request object into JSON.
		gson = new Gson();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_adani_screen);
		/* draw edge to edge and pad the root view by the window insets */
		EdgeToEdge.enable(this);
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), AdaniDetailsScreen::applyWindowInsets);

		Window window = getWindow();
		View decorView = window.getDecorView();
		WindowInsetsControllerCompat wic = new WindowInsetsControllerCompat(window, decorView);
		// Light bar appearance asks the system for dark status and navigation icons over this
		// layout.
		wic.setAppearanceLightStatusBars(true);
		wic.setAppearanceLightNavigationBars(true);

		context = this;
		dataSource = new DataSource(this);
		Intent intent = getIntent();
		if(intent != null)
		{
			// The amount extra is optional, and its presence decides below whether the amount
			// field can be edited.
			amount = intent.getStringExtra("AMOUNT");
			latitude = intent.getDoubleExtra("LATITUDE", 0.0d);
			longitude = intent.getDoubleExtra("LONGITUDE", 0.0d);
		}
		tv3 = findViewById(R.id.tv_email_id);
		tv4 = findViewById(R.id.tv_bill_num);
		tv5 = findViewById(R.id.tv_bill_date);
		tv6 = findViewById(R.id.tv_due_date);

		tv8 = findViewById(R.id.tv_coa);
		tv9 = findViewById(R.id.tv_partner_type);
		tv10 = findViewById(R.id.tv_message_flag);
		tv11 = findViewById(R.id.tv_message);
		tv12 = findViewById(R.id.tv_time_diff);
		tv13 = findViewById(R.id.tv_fpid);
		tv14 = findViewById(R.id.tv_customer_id);
		tv15 = findViewById(R.id.tv_cust_name);



		nameEt = findViewById(R.id.et_name);
		numEt = findViewById(R.id.et_num);
		amountEt = findViewById(R.id.et_amount);

		payBtn = findViewById(R.id.btn_pay);
		payBtn.setOnClickListener(listener);

		// With an extra of "250" the field shows 250, is disabled and drawn at half opacity;
		// without one it stays editable at full opacity.
		if(Utils.isValidString(amount))
		{
			amountEt.setText(amount);
			amountEt.setEnabled(false);
			amountEt.setAlpha(0.5f);
		} else {
			amountEt.setEnabled(true);
			amountEt.setAlpha(1.0f);
		}

		versionTv = findViewById(R.id.tv_version);
		String versionName = Utils.getVersion(context);
		if(Utils.isValidString(versionName))
		{
			versionTv.setText("Version : " + versionName);
		}
		// Runs after the amount field's state is set, so a bill amount replaces the text but
		// leaves the field enabled or disabled as it was.
		setData();
	}

	/**
	 * Copies each bill field from Globals into its view. A value that fails Utils.isValidString
	 * leaves the view's layout text as it was, except the customer name, which is cleared.
	 */
	private void setData()
	{
		String val = Globals.adaniGasBillDetailsResponse.getEmail_ID();
		if(Utils.isValidString(val))
			tv3.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getBill_No();
		if(Utils.isValidString(val))
			tv4.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getBill_Date();
		if(Utils.isValidString(val))
			tv5.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getDue_Date();
		if(Utils.isValidString(val))
			tv6.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getAmount();
		if(Utils.isValidString(val))
			amountEt.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getCurrent_Outstanding_Amount();
		if(Utils.isValidString(val))
			tv8.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getPartner_Type();
		if(Utils.isValidString(val))
			tv9.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getMsg_Flag();
		if(Utils.isValidString(val))
			tv10.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getMessage();
		if(Utils.isValidString(val))
			tv11.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getTime_diff();
		if(Utils.isValidString(val))
			tv12.setText(val);

		// String.valueOf turns the id into text so it can go through the same check as the string
		// fields.
		val = String.valueOf(Globals.adaniGasBillDetailsResponse.getFpPkId());
		if(Utils.isValidString(val))
			tv13.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getCustomerId();
		if(Utils.isValidString(val))
			tv14.setText(val);

		val = Globals.adaniGasBillDetailsResponse.getName();
		Utils.logD("cust name :" + val);
		if(Utils.isValidString(val))
			tv15.setText(val);
		else
			tv15.setText("");
	}

	private void showPopup(String msg)
	{
		try
		{
			// Skips showing the dialog while the activity is finishing, and any exception from
			// show is only logged.
			if(!isFinishing())
			{
				CustomPopUp customPopUp = new CustomPopUp(msg);
				customPopUp.show();
				// Not cancelable, so only the yes or no button closes the confirmation.
				customPopUp.setCancelable(false);
			}
		}
		catch(Exception e)
		{
			Utils.logE(e.toString());
		}
	}
	/**
	 * Inner dialog so its buttons can read the activity's input fields, location and Gson-based
	 * task.
	 */
	public class CustomPopUp extends Dialog
	{
		private String msg;
		private Button yesBtn, noBtn;
		private TextView messageTv;
		private Button okBtn;

		public CustomPopUp(String msg)
		{
			super(AdaniDetailsScreen.this, R.style.CustomAlertDialog);
			this.msg = msg;
		}

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.custom_popup);

			messageTv = findViewById(R.id.tv_message);
			messageTv.setText("Are you sure you want to proceed?");

			yesBtn = findViewById(R.id.btn_yes);
			yesBtn.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View view)
				{
					// The dialog closes first. The request then reads the fields as they are at
					// click time and takes the bill id from the same Globals response that setData
					// used.
					dismiss();
					try
					{
						AdaniGasPaymentRequestData d = new AdaniGasPaymentRequestData();
						d.setAmount(amountEt.getText().toString().trim());
						d.setDepositorMobileNumber(numEt.getText().toString().trim());
						d.setDepositorName(nameEt.getText().toString().trim());
						d.setFpPkId(Globals.adaniGasBillDetailsResponse.getFpPkId());
						d.setLatitude(latitude);
						d.setLongitude(longitude);
						// The post runs on an AsyncTask so the network call stays off the main
						// thread.
						new QrPostTask().execute(d);
					}
					catch(Throwable e)
					{
						e.printStackTrace();
					}

				}
			});

			noBtn = findViewById(R.id.btn_no);
			noBtn.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View view)
				{
					dismiss();

				}
			});
		}
	}

	private View.OnClickListener listener = new View.OnClickListener()
	{

		@Override
		public void onClick(View view)
		{
			// The checks run in order (name, then a mobile number of exactly 10 characters, then
			// amount), and only the first failure shows an alert. Only "0" and "." are rejected as
			// amounts, so "0.0" passes to the confirmation.
			int id = view.getId();
			if(id == R.id.btn_pay)
			{
				String customerName = nameEt.getText().toString().trim();
				String mobileNo = numEt.getText().toString().trim();
				String ccy = amountEt.getText().toString().trim();
				if(Utils.isValidString(customerName))
				{
					if(Utils.isValidString(mobileNo) && (mobileNo.length() == 10))
					{
						if(Utils.isValidString(ccy) && !ccy.equalsIgnoreCase("0")
								&& !ccy.equalsIgnoreCase("."))
						{
							showPopup("Are you sure you want to proceed");
						} else {
							Utils.showSimpleAlert(AdaniDetailsScreen.this, getString(R.string.valid_amount));
						}
					} else {
						Utils.showSimpleAlert(AdaniDetailsScreen.this, getString(R.string.valid_mobile));
					}

				} else {
					Utils.showSimpleAlert(AdaniDetailsScreen.this, getString(R.string.valid_name));
				}

			}

		}
	};

	/**
	 * FLAG_ACTIVITY_FORWARD_RESULT passes the OTP screen's result back to whoever started this
	 * screen, and finish removes this screen from the back stack.
	 */
	private void goNext()
	{
		Utils.logD("gonext");

		Intent otpIntent = new Intent(context, AdaniOtpScreen.class);
		otpIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		otpIntent.putExtra("LATITUDE", latitude);
		otpIntent.putExtra("LONGITUDE", longitude);
		startActivity(otpIntent);
		finish();
	}

public class QrPostTask extends AsyncTask<AdaniGasPaymentRequestData, Object, String>
{
	@Override
	public void onPreExecute()
	{
		// Clearing lastErrMsg before the call keeps an older message from being read as this
		// request's failure.
		Utils.dismissProgressDialog();
		Globals.lastErrMsg = "";
		Utils.getProgressDialog(context);
	}

	@Override
	public String doInBackground(AdaniGasPaymentRequestData[] params)
	{
		try {
		String url = FingPayUtils.getAdaniOtpUrl();
		String postdata = "";
		AdaniGasPaymentRequestData d = params[0];
		// The request is sent only when both the URL and the request object are present.
		if(Utils.isValidString(url) && d != null)
		{
			postdata = gson.toJson(d);
		}
		if(Utils.isValidString(postdata))
		{
			Utils.logD(postdata);
			InputStream in = HttpRequest.postData(url, postdata, context);
			if(in != null)
			{
				AdaniPaymentOtpResponse response = (AdaniPaymentOtpResponse) Utils.parseResponse(in, AdaniPaymentOtpResponse.class);
				if(response != null)
				{
					Utils.logD(response.toString());
					// These two codes are checked before isStatus, so they lead to the
					// logout-style dialog whatever the status flag says.
					if((response.getStatusCode() == 10006) || (response.getStatusCode() == 10018))
					{
						// flag a logout for the error dialog
						isLogout = true;
						Globals.lastErrMsg = Utils.isValidString(response.getMessage()) ? response.getMessage() : getString(R.string.response_null);
					}
					else if(response.isStatus())
					{
						if(response.getData() != null)
						{
							// Kept globally so the response stays available after this activity
							// finishes.
							Globals.adaniPaymentOtpResponse = response;
							Utils.logD("response :" + response);
							AdaniPaymentOtpResponseModel data = response.getData();
							if(data != null)
							{
								Utils.logD("response data :" + data);

							} else {
								Globals.lastErrMsg = "No data";
							}
						} else {
							Globals.lastErrMsg = getString(R.string.response_null);
						}
					} else {
						Globals.lastErrMsg = Utils.isValidString(response.getMessage()) ? response.getMessage() : getString(R.string.response_null);
					}
				} else {
					Globals.lastErrMsg = getString(R.string.response_null);
				}
			}

		}
	} catch(Exception e)
	{
		// An exception's text is used only when no message was already set, so a server message is
		// kept over it.
		if(!Utils.isValidString(Globals.lastErrMsg))
			Globals.lastErrMsg = e.toString();
	}
		return null;
	}

	@Override
	public void onPostExecute(String result)
	{
		// showErrorDialog returns true only when no message is pending; only then does the
		// progress dialog close and the OTP screen open.
		if(showErrorDialog())
		{
			Utils.dismissProgressDialog();
			goNext();
		}
		super.onPostExecute(result);
	}


}

private boolean showErrorDialog()
{
	String err = Globals.lastErrMsg;
	// A null or empty message means success, and the method returns true without showing anything.
	if(err != null && err.length() > 0)
	{
		if(isLogout)
		{
			isLogout = false;
			// The last constructor argument follows isLogout. The flag is reset first so a later
			// error does not inherit it.
			errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
		} else {
			errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
		}
		errDlg.setTitle(getString(R.string.alert_dialog_title));
		errDlg.setCancelable(false);
		// The message is cleared before showing so the next request starts with none.
		Globals.lastErrMsg = "";
		Utils.dismissProgressDialog();
		errDlg.show();
		return false;
	}
	return true;
}
	/**
	 * Pads the root view by the system insets for the given type mask. When the keyboard is open,
	 * its height replaces the bottom padding; for example, a bar bottom of 48 and a keyboard
	 * bottom of 800 give a bottom padding of 800.
	 */
	private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets)
	{
		WindowInsetsCompat newInsets = insets;

		Insets systemBarsInset = insets.getInsets(519);

		Insets paddingInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

		v.setPadding(systemBarsInset.left, systemBarsInset.top, systemBarsInset.right, systemBarsInset.bottom);

		/*
		AT times padding is not applied properly
		so put extra padding here
		even if soft key is not visible it could be very
		minimal value to appear
		 */
		if(paddingInsets.bottom > 0)
		{
			v.setPadding(v.getPaddingLeft(),
					v.getPaddingTop(),
					v.getPaddingRight(),
					paddingInsets.bottom);
		}

		// Returns the insets unchanged, so they are not consumed and child views still receive
		// them.
		return newInsets;
	}

}
