/*
 * Collects a note-by-note cash count for a drop, checks it against the expected amount and posts
 * it to a server. Each of the nine count fields has a watcher that writes count times face value
 * into a matching text view, and setTotal sums those views into the shown total. Photos of
 * mutilated or fake notes come from the camera or the gallery. The fake-notes checkbox decides
 * which of two bitmap lists a photo joins, and two adapters show those lists, where a long click
 * picks a bitmap for removeImage. The collect button sends either a ReferenceConfirmationReqModel
 * through confirmationTask or, when loan customer data came in the intent, a
 * CustDropWithDenominationsReq through InitiateTask. Both tasks leave any failure in
 * Globals.lastErrMsg, which showErrorDialog reads and clears before the next screen is opened.
 */
package com.selbetix.ubercms_bc_sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.cmsdata.AddResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataInitPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.custom.BitmapScalingUtil;
import com.selbetix.ubercms_bc_sdk.custom.CameraPreviewCamNew;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog2;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.CustDropWithDenominationsReq;
import com.selbetix.ubercms_bc_sdk.data.DenominationData;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GenericQrDenominations;
import com.selbetix.ubercms_bc_sdk.data.PGSCustData;
import com.selbetix.ubercms_bc_sdk.data.ReferenceConfirmationReqModel;
import com.selbetix.ubercms_bc_sdk.data.TataCapitalResponse;
import com.selbetix.ubercms_bc_sdk.data.UberCmsDenominationsModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsFakeDenominationsModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CmsIciciDenominationsScreen extends BaseActivity {

	public static final int REQUEST_CAMERA = 1;
	private EditText et500, et200, et100, et50, et20, et10, et5, et2, et1;
	private TextView tv500, tv200, tv100, tv50, tv20, tv10, tv5, tv2, tv1,tv_loan_num;
	private EditText denomination1Et,denomination2Et,denomination3Et;
    private EditText countdenominations1Et,countdenominations2Et,countdenominations3Et;
	private TextView totalCountTv;
	private TextView clientNameTv,total_amount_txt,total_amount_txt_colon,totalAmtTv;
	private EditText mobileEt;
	private NonScrollableListView listView;
	private TextView longClickTv,fakelongClickTv;
	private CheckBox totalCb, notesCb,fakenotesCb;
	private LinearLayout imagesLayout;
	private LinearLayout fakeimagesLayout;
	private ImageView imageView;
	private ImageView fakeimageView;
	private Button okBtn;
	private Button fakeokBtn;
	private View blurView;
	private RelativeLayout imageLayout;
	private RelativeLayout fakeimageLayout;
	private ImageView addIv;
	private ImageView fakeaddIv;
	private ListView capImagesLv;
	private ListView fakecapImagesLv;
	private Button collectBtn;
	/**
	 * Set only by the gallery branch of onActivityResult, to a quality-100 JPEG Base64 of the last
	 * picked image after its orientation is corrected; the collect handler encodes each bitmap
	 * afresh instead of reading this.
	 */
	private String base64 = "";
	private String imagePath = "";
	private String respBase64 = "";
	/**
	 * Mutilated-note photos; this same list object is handed to imageAdapter, so adding or
	 * removing here and then calling refresh is what updates the on-screen list.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Fake-note photos, shared in the same way with imageAdapterfakenotes and redrawn by
	 * refreshfake.
	 */
	private List<Bitmap> fakenotesbitmaps = new ArrayList<Bitmap>();
	private ImageAdapter imageAdapter;
	private FakeNotesImageAdapter imageAdapterfakenotes;
	private String merchantid;
	private CustomDialog errDlg;
	/**
	 * MediaStore row created just before the camera launch; the camera branch of onActivityResult
	 * reads the photo back from it, so it must still hold that row when the result arrives.
	 */
	private Uri imageUri;
	/**
	 * Bitmap chosen by a long click in ImageAdapter; removeImage deletes it only while
	 * selFakenotesBitmap is null.
	 */
	private Bitmap selBitmap = null;
	/**
	 * Chosen by a long click in FakeNotesImageAdapter; removeImage checks it before selBitmap.
	 */
	private Bitmap selFakenotesBitmap = null;
	/**
	 * Holds this activity once onCreate runs; the adapters, dialogs, toasts and both tasks use it
	 * as their context.
	 */
	private static Context context;
	private TextView screenTv;
	private DataSource dataSource;
	private List<DenominationData> denominationList = new ArrayList<DenominationData>();
	private Gson gson = new Gson();
	private String imei;
	private boolean isLogout = false;
	private String secretkey;
	private TextView stopIdTv;
	private TextView totalCalcTv;	
	String emailID;
	private TextView versionTv;
	private Gson imageGson = new GsonBuilder()
	.disableHtmlEscaping()
	.create();
	/**
	 * Written by both checkbox listeners, so it reflects whichever of the two boxes changed last;
	 * at collect time it gates sending either photo list.
	 */
	private boolean checked = false;
	/**
	 * Each watcher adds its line value here, while setTotal and the collect handler work out
	 * amounts from the text views instead of this field.
	 */
	int total = 0;
	int totalCount = 0;

	/**
	 * Non-null only when the intent carried the IS_FROM_TATA_CAPITAL key and its model; the
	 * collect handler picks the loan path when it is non-null and the confirmation path when it is
	 * null.
	 */
	PGSCustData pgsCustData;
	/**
	 * Loan path only: odAmount plus odCharges as String.valueOf of a double, e.g. "1050.0", set in
	 * setData and compared with the counted total at collect.
	 */
	private String amount;
	private String odAmount;
	private String odCharges;
	private String superMerchId;
	/**
	 * Loan path only; the intent defaults give 0.0 when the extras are absent.
	 */
	private Double latitude;
	private Double longitude;
	private String mobileNumber;
	private String txnId;
	private String name;
	private String uniqueid;
	private Camera mCamera;
	private CameraPreviewCamNew mCameraPreview;

	private LinearLayout mainly;
	private LinearLayout camerly;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cms_icici_denominations_screen);
		// Edge-to-edge drawing means the content sits under the system bars until the insets
		// listener below pads it.
		EdgeToEdge.enable(this);
        final View mainView = findViewById(R.id.main);

		// Pads the root view by the system bar insets; while the keyboard is up its height
		// replaces the bottom padding, e.g. a 48 px navigation bar and an 800 px keyboard give a
		// bottom padding of 800.
		ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

			Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
			if (ime.bottom > 0) {
				v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
			}

			return insets;
		});
		final Window window = this.getWindow();
		final WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
		// Dark status and navigation bar icons, for the light backgrounds behind them.
		windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
		windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);

		Utils.logD("Oncreate of CmsIcIcIDenominationsScreen");

		// Must run before the adapters below are built, since they receive this static context.
		CmsIciciDenominationsScreen.context = CmsIciciDenominationsScreen.this;
		dataSource = new DataSource(this);
		screenTv = findViewById(R.id.tv_screen_name);
		screenTv.setText("Cash Management");
		versionTv = findViewById(R.id.tv_version);
		String version = Utils.getVersion(context);
		if(Utils.isValidString(version)){
			versionTv.setText("Version : "+version);
		}

		clientNameTv = findViewById(R.id.tv_client_name);
		totalAmtTv = findViewById(R.id.tv_total_amount);
		total_amount_txt = findViewById(R.id.total_amount_txt);
		total_amount_txt_colon = findViewById(R.id.total_amount_txt_colon);
		listView = findViewById(R.id.lv_denominations);
		totalCb = findViewById(R.id.cb_total);
		notesCb = findViewById(R.id.cb_notes);
		// Ticking this box shows the mutilated-notes photo section and sets the shared checked
		// flag.
		notesCb.setOnCheckedChangeListener(changeListener);
		fakenotesCb =  findViewById(R.id.cb_fakenotes);
		fakenotesCb.setOnCheckedChangeListener(changeListenerfake);
		imagesLayout =  findViewById(R.id.layout_images);
		fakeimagesLayout =  findViewById(R.id.layout_fakeimages);
		longClickTv =  findViewById(R.id.tv_long_click);
		fakelongClickTv =  findViewById(R.id.tv_long_click_fake);
		addIv =  findViewById(R.id.iv_add);
		addIv.setOnClickListener(listener);
		fakeaddIv =  findViewById(R.id.iv_fakeadd);
		fakeaddIv.setOnClickListener(listener);
		capImagesLv =  findViewById(R.id.lv_cap_images);
		fakecapImagesLv =  findViewById(R.id.lv_cap_fakeimages);
		// The adapters hold the same list objects as the bitmaps fields, so later adds and removes
		// show after notifyDataSetChanged.
		imageAdapter = new ImageAdapter(context,R.layout.image_child,bitmaps);
		capImagesLv.setAdapter(imageAdapter);
		imageAdapterfakenotes = new FakeNotesImageAdapter(context,R.layout.image_child,fakenotesbitmaps);
		fakecapImagesLv.setAdapter(imageAdapterfakenotes);
		collectBtn =  findViewById(R.id.btn_collect);
		collectBtn.setOnClickListener(listener);
		imageLayout =  findViewById(R.id.layout_image_popup);
		blurView = findViewById(R.id.view_blur_image);

		// consume touches so the views behind the popup stay inactive
		blurView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		fakeimageLayout =  findViewById(R.id.layout_fakeimage_popup);
		// The blur field is reassigned here, so after onCreate it refers to the fake-notes
		// overlay; this overlay also swallows touches.
		blurView = findViewById(R.id.view_blur_image_fake);

		blurView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		et500 =  findViewById(R.id.et_fivehundred);
		// The watchers fire only on later edits, by which point the tv line-value fields assigned
		// below are set.
		et500.addTextChangedListener(fivehundredWatcher);
		et200 =  findViewById(R.id.et_twohundred);
		et200.addTextChangedListener(twohundredWatcher);
		et100 =  findViewById(R.id.et_hundred);
		et100.addTextChangedListener(hundredWatcher);
		et50 =  findViewById(R.id.et_fifty);
		et50.addTextChangedListener(fiftyWatcher);
		et20 =  findViewById(R.id.et_twenty);
		et20.addTextChangedListener(twentyWatcher);
		et10 =  findViewById(R.id.et_ten);
		et10.addTextChangedListener(tenWatcher);
		et5 =  findViewById(R.id.et_five);
		et5.addTextChangedListener(fiveWatcher);
		et2 =  findViewById(R.id.et_two);
		et2.addTextChangedListener(twoWatcher);
		et1 =  findViewById(R.id.et_one);
		et1.addTextChangedListener(oneWatcher);


		tv500 = findViewById(R.id.tv_500);
		tv200 =  findViewById(R.id.tv200);
		tv100 =  findViewById(R.id.tv100);
		tv50 =  findViewById(R.id.tv50);
		tv20 =  findViewById(R.id.tv20);
		tv10 =  findViewById(R.id.tv10);
		tv5 =  findViewById(R.id.tv5);
		tv2 =  findViewById(R.id.tv2);
		tv1 =  findViewById(R.id.tv1);
		tv_loan_num = findViewById(R.id.tv_loan_num);

		// Three fake-note rows, each a face value plus a count; they are read only when collect is
		// pressed.
		denomination1Et = findViewById(R.id.et_fakedenomination);
		denomination2Et =  findViewById(R.id.et_fakedenomination2);
		denomination3Et =  findViewById(R.id.et_fakedenomination3);
		countdenominations1Et = findViewById(R.id.fake_count1);
		countdenominations2Et = findViewById(R.id.fake_count2);
		countdenominations3Et = findViewById(R.id.fake_count3);
		totalCountTv =  findViewById(R.id.tv_total_count);
		imageView =  findViewById(R.id.iv_image_view);
		okBtn =  findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(listener);
		fakeimageView =  findViewById(R.id.iv_image_view_fake);
		fakeokBtn =  findViewById(R.id.btn_ok_fake);
		fakeokBtn.setOnClickListener(listener);
		mobileEt =  findViewById(R.id.et_mobile);
		// The extras come from the launching screen; the loan-specific ones are read only when the
		// IS_FROM_TATA_CAPITAL key is present.
		Intent intent = getIntent();
		if (intent != null) {
			merchantid = intent.getStringExtra("MERCHANT_ID");
			Utils.logD("merchant id:" + merchantid);
			imei = intent.getStringExtra("IMEI");
			superMerchId = intent.getStringExtra("SUPER_MERCHANTID");

			Utils.logD("superMerchId id:" + superMerchId);
			// SUPER_MERCHANTID must be present and numeric, as parseInt throws on null or
			// non-digit text and ends onCreate; the id 1099 gets the alternate title.
			if(Integer.parseInt(superMerchId)==1099){
				screenTv.setText("Loan Partner");
			}else{
				screenTv.setText("Cash Management");
			}

			// Only the presence of the key is tested, not its value; setData and the collect
			// handler use the same test by way of pgsCustData.
			if(intent.hasExtra("IS_FROM_TATA_CAPITAL")) {
				pgsCustData = (PGSCustData) intent.getSerializableExtra("TATA_CAPITAL_MODEL");
				odAmount = intent.getStringExtra("OD_AMOUNT");
				odCharges = intent.getStringExtra("OD_CHARGES");
				emailID= intent.getStringExtra("EMAIL_ID");
				tv_loan_num.setText(intent.getStringExtra("LOAN_ACC_NUM"));
				mobileEt.setText(intent.getStringExtra("MOBILE_NUMBER"));
				latitude = intent.getDoubleExtra("LATITUDE", 0.00);
				longitude = intent.getDoubleExtra("LONGITUDE", 0.00);
				// The loan path never sends fake-note data, so its checkbox is hidden.
				fakenotesCb.setVisibility(View.GONE);

			}
		}
		// Must run after the extras above are read, because setData uses pgsCustData, odAmount and
		// odCharges.
		setData();
	}

	@SuppressLint("DefaultLocale")
	private TextWatcher fivehundredWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			// Reads the field itself rather than s; trimmed digits times 500 go into tv500, e.g.
			// "3" gives "1500", and blank text clears it before setTotal re-sums all nine views.
			// parseInt throws on text that is not an integer.
			String temp = et500.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				int raw_value = 500 * Integer.parseInt(temp);
				tv500.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv500.setText("");
				setTotal();

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	@SuppressLint("DefaultLocale")
	private TextWatcher twohundredWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et200.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Same scheme at face value 200: "4" gives "800".
				int raw_value = 200 * Integer.parseInt(temp);
				tv200.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv200.setText("");
				setTotal();

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	@SuppressLint("DefaultLocale")
	private TextWatcher hundredWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et100.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Face value 100: "7" gives "700".
				int raw_value = 100 * Integer.parseInt(temp);

				tv100.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv100.setText("");
				setTotal();

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	@SuppressLint("DefaultLocale")
	private TextWatcher fiftyWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et50.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Face value 50: "3" gives "150".
				int raw_value = 50 * Integer.parseInt(temp);

				tv50.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv50.setText("");
				setTotal();

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	@SuppressLint("DefaultLocale")
	private TextWatcher twentyWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et20.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Face value 20: "6" gives "120".
				int raw_value = 20 * Integer.parseInt(temp);
				tv20.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv20.setText("");
				setTotal();

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	@SuppressLint("DefaultLocale")
	private TextWatcher tenWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et10.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Face value 10: "9" gives "90".
				int raw_value = 10 * Integer.parseInt(temp);

				tv10.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv10.setText("");
				setTotal();

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	private TextWatcher fiveWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et5.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Face value 5: "1" gives "5".
				int raw_value = 5 * (Integer.parseInt(temp));

				tv5.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv5.setText("");
				setTotal();

				total = total;

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	@SuppressLint("DefaultLocale")
	private TextWatcher twoWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et2.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Face value 2: "8" gives "16".
				int raw_value = 2 * Integer.parseInt(temp);

				tv2.setText(String.valueOf(raw_value));
				total += raw_value;
				setTotal();
			} else {
				tv2.setText("");
				setTotal();

				total = total;

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};

	@SuppressLint("DefaultLocale")
	private TextWatcher oneWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			String temp = et1.getText().toString().trim();

			if (Utils.isValidString(temp)) {

				// Face value 1, so the count is itself the line value.
				int raw_value =  Integer.parseInt(temp);

				tv1.setText(String.valueOf(raw_value));
				total += raw_value;
				Utils.logD("total :"+total);
				setTotal();
			} else {
				tv1.setText("");
				setTotal();

				total = total;
				Utils.logD("total :"+total);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	};
	/**
	 * Redraws the mutilated-notes list from bitmaps and shows the long-click hint only while
	 * Utils.isValidArrayList accepts the list; the cast holds because the field is built as an
	 * ArrayList.
	 */
	private void refresh() {
		Utils.logD("referesh ");
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetChanged();
		}

		if (Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
			Utils.logD(" refresh array valid");
			longClickTv.setVisibility(View.VISIBLE);
		} else {
			longClickTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Fake-notes counterpart of refresh, driving fakelongClickTv from fakenotesbitmaps.
	 */
	private void refreshfake() {
		Utils.logD("referesh fake");
		if (imageAdapterfakenotes != null) {
			imageAdapterfakenotes.notifyDataSetChanged();
		}

		if (Utils.isValidArrayList((ArrayList<?>) fakenotesbitmaps)) {
			Utils.logD("fake refresh array valid");
			fakelongClickTv.setVisibility(View.VISIBLE);
		} else {
			fakelongClickTv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills the header from one of two sources, chosen by the same IS_FROM_TATA_CAPITAL key as
	 * onCreate: the loan model and amounts from the intent, or
	 * Globals.uberCmsValidateResponseModel.
	 */
	private void setData() {

		Utils.logD("set data");

		if(getIntent().hasExtra("IS_FROM_TATA_CAPITAL")) {
			if(pgsCustData != null) {
				String name = pgsCustData.getCustomerName();
				if (Utils.isValidString(name)) {
					clientNameTv.setText(name);
				}
				// Both extras must parse as doubles, or parseDouble throws; e.g. "1000" and "50"
				// store "1050.0" in the amount field and show the formatted 1050 in totalAmtTv.
				double odamoutn = Double.parseDouble(odAmount);
				double odCharg = Double.parseDouble(odCharges);
				double amt = odamoutn + odCharg;

				amount = String.valueOf(amt);
				// This local shadows the field, so the field keeps the raw String.valueOf form
				// that the collect comparison parses.
				String amount = Utils.getFormattedPrice(amt);
				if (Utils.isValidString(amount)) {
					totalAmtTv.setText(amount);
				}
			}
		}else{
			if(Globals.uberCmsValidateResponseModel!=null){
				String name = Globals.uberCmsValidateResponseModel.getName();
				Utils.logD("name :"+name);
				if(Utils.isValidString(name))
				{
					clientNameTv.setText(name);
				}
				// The drop amount is shown as String.valueOf of the model value, unformatted, and
				// the mobile field is prefilled only when the model has a non-blank number.
				String amount = String.valueOf(Globals.uberCmsValidateResponseModel.getDropAmount());
				Utils.logD("amount :"+amount);
				if(Utils.isValidString(amount))
				{
					totalAmtTv.setText(amount);
				}
				String phone = Globals.uberCmsValidateResponseModel.getMobileNumber();
				Utils.logD("mobile :"+phone);
				if(Utils.isValidString(phone))
				{
					mobileEt.setText(phone);
				}


			}
		}

	}

	/**
	 * Rebuilds the grand total from the nine line-value views, counting each blank one as zero;
	 * e.g. 1500, 800 and 5 give 2305. Zero shows a plain "0", and any other sum shows
	 * getFormattedPrice2's text, which the loan branch of the collect handler later parses back
	 * with Double.parseDouble.
	 */
	private void setTotal() {
		Utils.logD("set total");

		String s500 = tv500.getText().toString().trim();
		String s200 = tv200.getText().toString().trim();
		String s100 = tv100.getText().toString().trim();
		String s50 = tv50.getText().toString().trim();
		String s20 = tv20.getText().toString().trim();
		String s10 = tv10.getText().toString().trim();
		String s5 = tv5.getText().toString().trim();
		String s2 = tv2.getText().toString().trim();
		String s1 = tv1.getText().toString().trim();
		int total = 0;
		if (Utils.isValidString(s500)) {

			total += Integer.parseInt(s500);

		}

		if (Utils.isValidString(s200)) {

			total += Integer.parseInt(s200);

		}

		if (Utils.isValidString(s100)) {

			total += Integer.parseInt(s100);

		}

		if (Utils.isValidString(s50)) {

			total += Integer.parseInt(s50);

		}

		if (Utils.isValidString(s20)) {

			total += Integer.parseInt(s20);

		}

		if (Utils.isValidString(s10)) {

			total += Integer.parseInt(s10);

		}

		if (Utils.isValidString(s5)) {

			total += Integer.parseInt(s5);

		}

		if (Utils.isValidString(s2)) {

			total += Integer.parseInt(s2);

		}

		if (Utils.isValidString(s1)) {

			total += Integer.parseInt(s1);

		}

		Utils.logD( " td2--------------"+s2);
		Utils.logD("total test :"+total);
		Utils.logD("total amount :"+total);

			if (total != 0) {

				totalCountTv.setText(Utils.getFormattedPrice2(total));

			} else {
				totalCountTv.setText("0");
			}
	}

	private CheckBox.OnCheckedChangeListener changeListener = new CheckBox.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				imagesLayout.setVisibility(View.VISIBLE);
				checked = true;

			} else {
				imagesLayout.setVisibility(View.GONE);
				checked = false;

			}

		}
	};
	/**
	 * Ticking the fake box shows both photo sections, not just the fake one, and unticking hides
	 * both; it writes the same checked flag as the other listener.
	 */
	private CheckBox.OnCheckedChangeListener changeListenerfake = new CheckBox.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked) {
				imagesLayout.setVisibility(View.VISIBLE);
				fakeimagesLayout.setVisibility(View.VISIBLE);
				checked = true;

			} else {
				imagesLayout.setVisibility(View.GONE);
				fakeimagesLayout.setVisibility(View.GONE);
				checked = false;

			}

		}
	};

	/**
	 * JPEG at quality 70, Base64 with no line breaks; this is the encoding that goes into the
	 * request for each photo.
	 */
	public static String encodeTobase64(Bitmap image) {
		Bitmap immage = image;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		immage.compress(Bitmap.CompressFormat.JPEG, 70, baos);

		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);


		return imageEncoded;
	}

	/**
	 * Same encoding at JPEG quality 100, used only for the gallery copy kept in the base64 field.
	 */
	private String getBase64(Bitmap bitmap) {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		byte[] byteArray = stream.toByteArray();
		String base64String = Base64.encodeToString(byteArray, Base64.NO_WRAP);

		return base64String;
	}

	/**
	 * Reverse of the encoders; decodeByteArray returns null when the bytes are not an image.
	 */
	private Bitmap getBitmap(String base64) {
		byte[] decodedString = Base64.decode(base64, Base64.NO_WRAP);
		Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
				decodedString.length);

		return decodedByte;
	}

	/**
	 * Returns true when Globals.lastErrMsg is empty so the caller can continue. Otherwise it shows
	 * the message in a dialog that cannot be cancelled, clears the message so the next call
	 * passes, drops the progress dialog and returns false. isLogout is reset, and both branches
	 * build the same dialog.
	 */
	private boolean showErrorDialog() {
		if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

			if (isLogout) {
				isLogout = false;
				errDlg = new CustomDialog(this, Globals.lastErrMsg, true,
						false, false, true, false,false);

			} else {
				errDlg = new CustomDialog(this, Globals.lastErrMsg, true,
						false, false, true, false,false);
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

	/**
	 * Always reports TRANS_STATUS false: a non-blank message goes back with RESULT_OK, a blank one
	 * with RESULT_CANCELED, and the activity finishes either way.
	 */
	public void closeError(String message) {
		Utils.logD("closeError");
		Intent intent = new Intent();
		intent.putExtra("TRANS_STATUS", false);
		Utils.logD("TRANS_STATUS : false");
		intent.putExtra("MESSAGE", message);
		Utils.logD("MESSAGE : " + message);
		if (Utils.isValidString(message)) {
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED, intent);
		}
		finish();
	}


	/**
	 * Inserts a new image row titled with the current time in milliseconds plus ".png" and returns
	 * its URI for the camera to write into; insert can return null, and then the camera intent
	 * gets no output extra.
	 */
	private Uri getCaptureImageOutputUri() {
		Utils.logD("getCaptureImageOutputUri");
		Uri imageUri = null;
		String imageTitle = System.currentTimeMillis() + ".png";
		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.Images.Media.TITLE, imageTitle);
		imageUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				contentValues);

		return imageUri;
	}

	/**
	 * Reads the orientation of the newest row in the shared image store by DATE_ADDED; the
	 * imageUri argument is not used in the query. Returns 0 when no row is found.
	 */
	private static int getRotation(Context context, Uri imageUri) {
		int rotation = 0;
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATE_ADDED}, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
		if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
         rotation = cursor.getInt(0);
		}
		cursor.close();
		return rotation;
	}


	private void goNext() {
		Intent intent = new Intent(context,
				Successscreen.class);
		startActivity(intent);
	}

	private void goNextapi() {
		Utils.logD("go next");
		ReferenceConfirmationReqModel referenceConfirmationReqModel = new ReferenceConfirmationReqModel();

		referenceConfirmationReqModel.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
		referenceConfirmationReqModel.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());

	}

	/**
	 * Offers a one-item list: index 0 stores a fresh output URI in imageUri and starts the camera
	 * with request code 0, and any other index opens the gallery picker with request code 1.
	 * onActivityResult switches on these two codes.
	 */
	private void selectImage() {

		Utils.logD("selimage");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(new String[]{getString(R.string.take_picture)}, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				switch (id) {
				case 0:
					Intent intenturi = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intenturi.putExtra("android.intent.extra.screenOrientation", 0);
					Uri uri = getCaptureImageOutputUri();
					imageUri = uri;
					if (uri != null) {
						intenturi.putExtra(MediaStore.EXTRA_OUTPUT,
								uri);
					}
					Utils.logD("image");
					startActivityForResult(intenturi, 0);
					break;

				default:
					Intent intent = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					Utils.logD("pick");
					startActivityForResult(intent, 1);
					break;

				}
			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Cancelled results are ignored. Which list a new photo joins is decided by fakenotesCb at the
	 * moment the result arrives, not by which add button started the pick.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Utils.logD("on activity");
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_CANCELED) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				if (data != null) {
				Uri selectedImage = data.getData();

				String[] filePath = { MediaStore.Images.Media.DATA };

				if (selectedImage != null) {
					// The picked URI is queried once for its file-path column, which is decoded
					// directly, and once more for its orientation, newest first.
					Cursor c = getContentResolver().query(selectedImage,
							filePath, null, null, null);
					if (c != null) {
					c.moveToFirst();
					int rot = 0;

					Cursor cursor = getContentResolver()
							.query(selectedImage,
									new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
									null,
									null,
									MediaStore.Images.ImageColumns.DATE_ADDED
											+ " desc");
					if (cursor != null && cursor.getCount() != 0) {

						if (cursor.moveToNext()) {
							rot = cursor.getInt(0);
							Utils.logD("Rot : " + String.valueOf(rot));

						}
					}
					if (cursor != null) {
						cursor.close();
					}

					int columnIndex = c.getColumnIndex(filePath[0]);

					// imagePath keeps only the URI path, while the bitmap comes from the file-path
					// column.
					imagePath = selectedImage.getPath();
					// Convert to bitmap

					Bitmap bitmap = BitmapFactory.decodeFile(c
							.getString(columnIndex));
					if (bitmap != null) {

						// rotateImageIfRequired recycles the decoded bitmap when it rotates it, so
						// only srcBitmap is used from here on.
						Bitmap srcBitmap = rotateImageIfRequired(bitmap,
								selectedImage, rot, false);
						base64 = getBase64(srcBitmap);
						if (srcBitmap != null) {

							int nw = srcBitmap.getWidth();
							int nh = srcBitmap.getHeight();

							Matrix matrix = new Matrix();

							// keep captured notes in portrait
							if (nw > nh) {

								matrix.postRotate(90);

							}

							// Applying the matrix yields a rotated copy, e.g. 4000 by 3000 comes
							// out as 3000 by 4000; a portrait source gets an identity matrix and
							// is copied unchanged.
							Bitmap scaledBitmap = Bitmap.createBitmap(
									srcBitmap, 0, 0, nw, nh, matrix, true);

							if (fakenotesCb.isChecked()) {
								Utils.logD("refreshfake call");
								fakenotesbitmaps.add(scaledBitmap);
								refreshfake();
							} else {
								Utils.logD("refresh call");
								bitmaps.add(scaledBitmap);
								refresh();
							}

						}

					}

					c.close();
					if (Utils.isValidString(base64)) {
						Utils.logD("base " + base64);

					}
				}

				}
				}
			}
			break;
		case 0:
			// Needs imageUri from selectImage; the photo is read back through BitmapScalingUtil,
			// and an IOException is logged and the photo dropped.
			if (resultCode == RESULT_OK && imageUri != null) {

				imagePath = imageUri.toString();

				try {
					Bitmap bitmap = BitmapScalingUtil.bitmapFromUri(context, Uri.parse(imagePath));

					if (bitmap != null) {

						int nw = bitmap.getWidth();
						int nh = bitmap.getHeight();
						Matrix matrix = new Matrix();
						// The same landscape-to-portrait turn as in the gallery branch, without
						// the stored orientation step.
						if (nw > nh) {
							matrix.postRotate(90);

						}

						Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, nw, nh, matrix, true);

						if (fakenotesCb.isChecked()) {
							Utils.logD("refreshfake call");
							fakenotesbitmaps.add(scaledBitmap);
							refreshfake();
						} else {
							Utils.logD("refresh call");
							bitmaps.add(scaledBitmap);
							refresh();

						}

					}

				} catch (IOException e) {
					Utils.logE(e);
				}

			}
		}
		}
	}

	/**
	 * Deletes the bitmap chosen by long click. A pending fake-note selection picks which list it
	 * leaves. The selection is cleared afterwards, so a repeat call does nothing.
	 */
	public void removeImage() {
		if(selFakenotesBitmap != null){
			if (selFakenotesBitmap != null) {
				fakenotesbitmaps.remove(selFakenotesBitmap);
				refreshfake();
				selFakenotesBitmap = null;
			}
		} else {
			if (selBitmap != null) {
				bitmaps.remove(selBitmap);
				refresh();
				selBitmap = null;
			}
		}

	}

	/**
	 * Rotates by rotation degrees, or by getRotation's value when frontCamera is true. A zero
	 * angle returns the input bitmap itself; any other angle returns a new bitmap and recycles the
	 * input, so callers must stop using the bitmap they passed in.
	 */
	private Bitmap rotateImageIfRequired(final Bitmap bitmap,
			final Uri selectedImage, int rotation, boolean frontCamera) {
		int rot = rotation;

		if (frontCamera) {
			rot = getRotation(context, selectedImage);

		}

		Utils.logD("Rotation : " + rot);

		if (rot != 0) {

			Matrix matrix = new Matrix();
			matrix.postRotate(rot);

			Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			bitmap.recycle();
			return rotateBitmap;

		} else {
			return bitmap;
		}

	}

	/**
	 * One handler for the two add icons, the collect button and the two popup OK buttons, chosen
	 * by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if (id == R.id.iv_add) {
				int count = bitmaps.size();
				// count <= 2 lets a pick start only while fewer than three photos exist, which
				// caps each list at three; with three photos the tap shows the max-images toast.
				if (count <= 2) {

					selectImage();
				} else {

					Utils.showToast(context, getString(R.string.max_images));
				}

			} else if (id == R.id.iv_fakeadd) {
				int count = fakenotesbitmaps.size();
				// The count is taken from the fake list, but where the new photo lands is still
				// decided by fakenotesCb in onActivityResult.
				if (count <= 2) {

					selectImage();
				} else {

					Utils.showToast(context, getString(R.string.max_images));
				}

			} else if (id == R.id.btn_collect) {
				String countdenominations1 = countdenominations1Et.getText().toString().trim();
				String countdenominations2 = countdenominations2Et.getText().toString().trim();
				String countdenominations3 = countdenominations3Et.getText().toString().trim();
				String denomination1 = denomination1Et.getText().toString().trim();
				String denomination2 = denomination2Et.getText().toString().trim();
				String denomination3 = denomination3Et.getText().toString().trim();
				String value500 = tv500.getText().toString().trim();
				String value200 = tv200.getText().toString().trim();
				String value100 = tv100.getText().toString().trim();
				String value50 = tv50.getText().toString().trim();
				String value20 = tv20.getText().toString().trim();
				String value10 = tv10.getText().toString().trim();
				String value5 = tv5.getText().toString().trim();
				String value2 = tv2.getText().toString().trim();
				String value1 = tv1.getText().toString().trim();
				String mobileno = mobileEt.getText().toString().trim();
				// Sums the nine line-value views as a double; e.g. 1500 and 800 give 2300.0, and
				// all blank gives 0.0.
				double finalamount =0;
				if (Utils.isValidString(value500)) {
					finalamount= Integer.parseInt(value500)  + 0.0;
				}

				if (Utils.isValidString(value200)) {
					finalamount= finalamount +Integer.parseInt(value200)  + 0.0;
				}
				if (Utils.isValidString(value100)) {
					finalamount= finalamount +Integer.parseInt(value100)  + 0.0;
				}
				if (Utils.isValidString(value50)) {
					finalamount= finalamount +Integer.parseInt(value50)  + 0.0;
				}
				if (Utils.isValidString(value20)) {
					finalamount= finalamount +Integer.parseInt(value20)  + 0.0;
				}
				if (Utils.isValidString(value10)) {
					finalamount= finalamount +Integer.parseInt(value10)  + 0.0;
				}
				if (Utils.isValidString(value5)) {
					finalamount= finalamount +Integer.parseInt(value5)  + 0.0;
				}
				if (Utils.isValidString(value2)) {
					finalamount= finalamount +(Integer.parseInt(value2))  + 0.0;
				}
				if (Utils.isValidString(value1)) {
					finalamount= finalamount +Integer.parseInt(value1)  + 0.0;
				}
				Utils.logD("totalamount "+ finalamount);

				// The mobile number only has to be non-blank; it is not checked for format here.
				if (Utils.isValidString(mobileno)) {

					if(pgsCustData==null){

						// Exact double equality with the expected drop amount: a drop of 2300
						// matches a counted 2300.0, while 2299 shows the amount_match alert.
						if (finalamount == Globals.uberCmsValidateResponseModel.getDropAmount()) {

							// The total checkbox must be ticked before anything is sent.
							if (totalCb.isChecked()) {

								// The first test reduces to the notes box ticked with no mutilated
								// photos. The next reduces to the fake box ticked with all six
								// fake value and count fields blank and no fake photos. The third
								// needs fake photos to be present while row 1 lacks its value or
								// its count.
								if (notesCb.isChecked() && (!notesCb.isChecked() || !Utils.isValidArrayList((ArrayList<?>) bitmaps))) {

									Utils.logD("3");
									Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.notes_confirm), false, false,false,false,false);

								} else if (fakenotesCb.isChecked() && (!fakenotesCb.isChecked() || (!Utils.isValidString(countdenominations1) && !Utils.isValidString(countdenominations2) && (!Utils.isValidString(countdenominations3)) && (!Utils.isValidString(denomination1)) && (!Utils.isValidString(denomination2)) && (!Utils.isValidString(denomination3))) && ((!fakenotesCb.isChecked() || !Utils.isValidArrayList((ArrayList<?>) fakenotesbitmaps))))) {

									Utils.logD("4");
									Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.fakenotes_confirm), false, false,false,false,false);

								} else if (fakenotesCb.isChecked() && Utils.isValidArrayList((ArrayList<?>) fakenotesbitmaps) && !(Utils.isValidString(countdenominations1) && Utils.isValidString(denomination1))) {

									Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.confirm_value_denom), false, false,false,false,false);

								} else {
									Utils.logD("collect");
									String fivehund = et500.getText().toString().trim();
									String twohund = et200.getText().toString().trim();
									String hund = et100.getText().toString().trim();
									String fiftyr = et50.getText().toString().trim();
									String tewenty = et20.getText().toString().trim();
									String ten = et10.getText().toString().trim();
									String fiv = et5.getText().toString().trim();
									String two = et2.getText().toString().trim();
									String one = et1.getText().toString().trim();
	
									// The request carries the transaction and reference ids from
									// the validated drop, plus the typed mobile number.
									ReferenceConfirmationReqModel referenceConfirmationReqModel = new ReferenceConfirmationReqModel();

									UberCmsDenominationsModel uberCmsDenominationsModel = new UberCmsDenominationsModel();
									UberCmsFakeDenominationsModel uberCmsFakeDenominationsModel = new UberCmsFakeDenominationsModel();

									referenceConfirmationReqModel.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
									referenceConfirmationReqModel.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());
									referenceConfirmationReqModel.setMobileNumber(mobileno);

									// Each non-blank count sets its own field and marks notesType
									// 1; blank counts leave the model's defaults.
									if (Utils.isValidString(ten)) {
										uberCmsDenominationsModel.setDenominations10(Integer.parseInt(ten));
										uberCmsDenominationsModel.setNotesType(1);
									}

									if (Utils.isValidString(tewenty)) {
										uberCmsDenominationsModel.setDenominations20(Integer.parseInt(tewenty));
										uberCmsDenominationsModel.setNotesType(1);
									}

									if (Utils.isValidString(fiftyr)) {
										uberCmsDenominationsModel.setDenominations50(Integer.parseInt(fiftyr));
										uberCmsDenominationsModel.setNotesType(1);
									}

									if (Utils.isValidString(hund)) {
										uberCmsDenominationsModel.setDenominations100(Integer.parseInt(hund));
										uberCmsDenominationsModel.setNotesType(1);
									}

									if (Utils.isValidString(twohund)) {
										uberCmsDenominationsModel.setDenominations200(Integer.parseInt(twohund));
										uberCmsDenominationsModel.setNotesType(1);
									}

									if (Utils.isValidString(fivehund)) {
										uberCmsDenominationsModel.setDenominations500(Integer.parseInt(fivehund));
										uberCmsDenominationsModel.setNotesType(1);
									}
	
									if (Utils.isValidString(fiv)) {
										uberCmsDenominationsModel.setDenominations5(Integer.parseInt(fiv));
										uberCmsDenominationsModel.setNotesType(1);
									}

									if (Utils.isValidString(two)) {
										uberCmsDenominationsModel.setDenominations2(Integer.parseInt(two));
										uberCmsDenominationsModel.setNotesType(1);
									}

									if (Utils.isValidString(one)) {
										uberCmsDenominationsModel.setDenominations1(Integer.parseInt(one));
										uberCmsDenominationsModel.setNotesType(1);
									}
	
									Utils.logD("data :::::::::::::::::: "+uberCmsDenominationsModel );
	
									referenceConfirmationReqModel.setDenominations(uberCmsDenominationsModel);
	
	
									// Mutilated photos go out only while checked is true, each as
									// a quality-70 Base64 JPEG; setMutilatedNotesList receives the
									// same growing list on each pass.
									if (checked && (Utils.isValidArrayList((ArrayList<?>) bitmaps))) {
	
										ArrayList<String> tempList = new ArrayList<>();
	
										for (Bitmap bitmap : bitmaps) {
											String base64 = encodeTobase64(bitmap);
	
	
											if (Utils.isValidString(base64)) {
	
												tempList.add(base64);
												referenceConfirmationReqModel.setMutilatedNotesList(tempList);
	
											}
	
										}
									}
									
									// For each fake photo the encoding is added to tempList and,
									// when row 1 is filled, the list and the fake model are
									// attached again. Because the same objects are passed each
									// time, the request ends with all encodings and the counts set
									// below.
									if (checked && (Utils.isValidArrayList((ArrayList<?>) fakenotesbitmaps))) {
	
										ArrayList<String> tempList = new ArrayList<>();
	
										for (Bitmap bitmap : fakenotesbitmaps) {
											String base64 = encodeTobase64(bitmap);
	
	
											if (Utils.isValidString(base64)) {
	
												tempList.add(base64);
												
												
											if (Utils.isValidString(countdenominations1 ) && Utils.isValidString(denomination1)) {


												if (Utils.isValidString(countdenominations1 ) && Utils.isValidString(denomination1)) {

													if (Utils.isValidString(countdenominations1 ) && Utils.isValidString(denomination1)) {

														referenceConfirmationReqModel.setFakeNotesList(tempList);
														// The model is attached before its counts are set;
														// it is the same object, so the request still
														// carries the counts written afterwards.
														referenceConfirmationReqModel.setFakeNotesdenominations(uberCmsFakeDenominationsModel);
														

														// Each filled row maps its face value onto the
														// matching setter. "2000" and any value not listed
														// set nothing, and a later row with the same value
														// replaces the earlier count, e.g. 500 with count 2
														// then 500 with count 3 leaves 3.
														if (denomination1.equalsIgnoreCase("2000")) {

														}else if (denomination1.equalsIgnoreCase("500")) {

															uberCmsFakeDenominationsModel.setDenominations500(Integer.valueOf(countdenominations1));

														}else if (denomination1.equalsIgnoreCase("200")) {

															uberCmsFakeDenominationsModel.setDenominations200(Integer.valueOf(countdenominations1));


														}else if (denomination1.equalsIgnoreCase("100")) {

															uberCmsFakeDenominationsModel.setDenominations100(Integer.valueOf(countdenominations1));


														}else if (denomination1.equalsIgnoreCase("50")) {

															uberCmsFakeDenominationsModel.setDenominations50(Integer.valueOf(countdenominations1));

														}else if (denomination1.equalsIgnoreCase("20")) {

															uberCmsFakeDenominationsModel.setDenominations20(Integer.valueOf(countdenominations1));

														}else if (denomination1.equalsIgnoreCase("10")) {

															uberCmsFakeDenominationsModel.setDenominations10(Integer.valueOf(countdenominations1));

														}

														// Rows 2 and 3 are skipped when their count is
														// blank; Integer.valueOf throws on a count that is
														// not an integer.
														if (!Utils.isValidString(countdenominations2) || denomination2.equalsIgnoreCase("2000")) {

														}else if (denomination2.equalsIgnoreCase("500")) {

															uberCmsFakeDenominationsModel.setDenominations500(Integer.valueOf(countdenominations2));

														}else if (denomination2.equalsIgnoreCase("200")) {

															uberCmsFakeDenominationsModel.setDenominations200(Integer.valueOf(countdenominations2));


														}else if (denomination2.equalsIgnoreCase("100")) {

															uberCmsFakeDenominationsModel.setDenominations100(Integer.valueOf(countdenominations2));


														}else if (denomination2.equalsIgnoreCase("50")) {

															uberCmsFakeDenominationsModel.setDenominations50(Integer.valueOf(countdenominations2));

														}else if (denomination2.equalsIgnoreCase("20")) {

															uberCmsFakeDenominationsModel.setDenominations20(Integer.valueOf(countdenominations2));

														}else if (denomination2.equalsIgnoreCase("10")) {

															uberCmsFakeDenominationsModel.setDenominations10(Integer.valueOf(countdenominations2));

														}

														if (!Utils.isValidString(countdenominations3) || denomination3.equalsIgnoreCase("2000")) {

														}else if (denomination3.equalsIgnoreCase("500")) {

															uberCmsFakeDenominationsModel.setDenominations500(Integer.valueOf(countdenominations3));

														}else if (denomination3.equalsIgnoreCase("200")) {

															uberCmsFakeDenominationsModel.setDenominations200(Integer.valueOf(countdenominations3));


														}else if (denomination3.equalsIgnoreCase("100")) {

															uberCmsFakeDenominationsModel.setDenominations100(Integer.valueOf(countdenominations3));


														}else if (denomination3.equalsIgnoreCase("50")) {

															uberCmsFakeDenominationsModel.setDenominations50(Integer.valueOf(countdenominations3));

														}else if (denomination3.equalsIgnoreCase("20")) {

															uberCmsFakeDenominationsModel.setDenominations20(Integer.valueOf(countdenominations3));

														}else if (denomination3.equalsIgnoreCase("10")) {

															uberCmsFakeDenominationsModel.setDenominations10(Integer.valueOf(countdenominations3));

														}

													}else {

														Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.confirm_value_denom), false, false,false,false,false);

													}

												}else {

													Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.confirm_value_denom), false, false,false,false,false);

												}

											}else {
												Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.confirm_value_denom), false, false,false,false,false);

											}
	
											}
	
										}
									}


									// Sends the request off the UI thread; the screen changes only
									// in confirmationTask.onPostExecute.
									new confirmationTask()
											.execute(referenceConfirmationReqModel);
									Utils.logD("model :"+referenceConfirmationReqModel.toString());

								}

							} else {
								Utils.logD("2");
								Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.total_confirm), false, false,false,false,false);
							}


						} else {
							Utils.logD("1");
							Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.amount_match), false, false,false,false,false);
						}
					}else{
						// Compares with the amount string from setData, e.g. "1050.0" matches a
						// counted 1050.0. Totals above 50000 are refused with less_amount, and
						// exactly 50000 passes.
						if (Double.parseDouble(String.valueOf(finalamount)) == Double.parseDouble(amount)) {
							if(Double.parseDouble(String.valueOf(finalamount)) > 50000){
								Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.less_amount), false, false, false, false, false);

							}else {
								CustDropWithDenominationsReq custDropWithDenominationsReq = new CustDropWithDenominationsReq();

								// The paid amounts are copied from the raw intent strings onto
								// pgsCustData, which travels inside the request and supplies its
								// drop amount.
								pgsCustData.setPaidOdAmount(Double.parseDouble(odAmount));
								pgsCustData.setPaidOdCharges(Double.parseDouble(odCharges));
								pgsCustData.setTotalPaidAmount(Double.parseDouble(amount));
								custDropWithDenominationsReq.setLoanAccountNumber(tv_loan_num.getText().toString());
								// The BC login id is read from the stored preference
								// USERNAME_PREF.
								custDropWithDenominationsReq.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
								custDropWithDenominationsReq.setBcLatitude(latitude);
								custDropWithDenominationsReq.setBcLongitude(longitude);
								Utils.logD("superMerchId " + superMerchId);
								// superMerchId is parsed again, and the same numeric rule as in
								// onCreate applies.
								custDropWithDenominationsReq.setCorporateSuperMerchantId(Integer.parseInt(superMerchId));
								custDropWithDenominationsReq.setMobileNumber(mobileEt.getText().toString());
								custDropWithDenominationsReq.setpGSCustData(pgsCustData);
								custDropWithDenominationsReq.setDropAmount(pgsCustData.getTotalPaidAmount());
								custDropWithDenominationsReq.setEmialId(emailID);

								GenericQrDenominations genericQrDenominations = new GenericQrDenominations();


								String fivehund = et500.getText().toString().trim();
								String twohund = et200.getText().toString().trim();
								String hund = et100.getText().toString().trim();
								String fiftyr = et50.getText().toString().trim();
								String tewenty = et20.getText().toString().trim();
								String ten = et10.getText().toString().trim();
								String fiv = et5.getText().toString().trim();
								String two = et2.getText().toString().trim();
								String one = et1.getText().toString().trim();

								// The counts are copied with the same notesType rule as the
								// confirmation path.
								if (Utils.isValidString(fivehund)) {
									genericQrDenominations.setDenominations500(Integer.parseInt(fivehund));
									genericQrDenominations.setNotesType(1);
								}

								if (Utils.isValidString(twohund)) {
									genericQrDenominations.setDenominations200(Integer.parseInt(twohund));
									genericQrDenominations.setNotesType(1);
								}

								if (Utils.isValidString(hund)) {
									genericQrDenominations.setDenominations100(Integer.parseInt(hund));
									genericQrDenominations.setNotesType(1);
								}
								if (Utils.isValidString(fiftyr)) {
									genericQrDenominations.setDenominations50(Integer.parseInt(fiftyr));
									genericQrDenominations.setNotesType(1);
								}
								if (Utils.isValidString(tewenty)) {
									genericQrDenominations.setDenominations20(Integer.parseInt(tewenty));
									genericQrDenominations.setNotesType(1);
								}

								if (Utils.isValidString(ten)) {
									genericQrDenominations.setDenominations10(Integer.parseInt(ten));
									genericQrDenominations.setNotesType(1);
								}

								if (Utils.isValidString(fiv)) {
									genericQrDenominations.setDenominations5(Integer.parseInt(fiv));
									genericQrDenominations.setNotesType(1);
								}

								if (Utils.isValidString(two)) {
									genericQrDenominations.setDenominations2(Integer.parseInt(two));
									genericQrDenominations.setNotesType(1);
								}
								if (Utils.isValidString(one)) {
									genericQrDenominations.setDenominations1(Integer.parseInt(one));
									genericQrDenominations.setNotesType(1);
								}


								// totalCountTv holds setTotal's text, so this parse depends on
								// that text being a plain number.
								genericQrDenominations.setTotalAmount(Double.parseDouble(totalCountTv.getText().toString()));


									custDropWithDenominationsReq.setGenericQrDenominations(genericQrDenominations);

								Utils.logD("custDropWithDenominationsReq " + custDropWithDenominationsReq);
								// Navigation to the OTP screen happens only in
								// InitiateTask.onPostExecute.
								new InitiateTask().execute(custDropWithDenominationsReq);
							}
						}else{
							Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.amount_match), false, false, false, false, false);
						}
					}

				} else {

					Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.valid_mobile), false, false,false,false,false);
				}

			} else if (id == R.id.btn_ok) {
				// Closes the mutilated-note popup opened by a tap in either adapter.
				imageLayout.setVisibility(View.GONE);

			} else if (id == R.id.btn_ok_fake) {
				fakeimageLayout.setVisibility(View.GONE);

			}
		}
	};

	/**
	 * Inflates a fresh row for every position, ignoring convertView, and stores the position in
	 * the image's tag so the click handlers can look up the bitmap later.
	 */
	public class ImageAdapter extends ArrayAdapter<Bitmap> {
		private int layoutId;
		private LayoutInflater inflater;

		public ImageAdapter(Context context, int layoutId, List<Bitmap> obj) {
			super(context, 0, obj);
			this.layoutId = layoutId;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(layoutId, parent, false);
			ImageViewHolder holder = new ImageViewHolder();
			holder.image = convertView.findViewById(R.id.iv_image);
			holder.image.setTag(position);

			convertView.setTag(holder);

			//obtain bitmap reference from its list
			Bitmap image = getItem(position);
			if (image != null) {
				holder.image.setImageBitmap(image);
			}

			holder.image.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int position = (Integer) v.getTag();
					Bitmap image = getItem(position);
					if(image != null){

						// Clearing selFakenotesBitmap makes removeImage delete from the mutilated
						// list.
						selBitmap = image;
						selFakenotesBitmap = null;
						showPopUp();
					}

					return true;
				}
			});
			holder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					Bitmap image = getItem(position);
					if (image != null) {
						Utils.logD("adapter image");
						// A tap shows the full bitmap in the mutilated-note popup, which btn_ok
						// closes.
						imageView.setImageBitmap(image);
						imageLayout.setVisibility(View.VISIBLE);

					}
				}
			});
			return convertView;
		}

	}
	/**
	 * Same row building as ImageAdapter, over the fake-note list.
	 */
	public class FakeNotesImageAdapter extends ArrayAdapter<Bitmap> {
		private int layoutId;
		private LayoutInflater inflater;

		public FakeNotesImageAdapter(Context context, int layoutId, List<Bitmap> obj) {
			super(context, 0, obj);
			this.layoutId = layoutId;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(layoutId, parent, false);
			ImageViewHolder holder = new ImageViewHolder();
			holder.image = convertView.findViewById(R.id.iv_image);
			holder.image.setTag(position);

			convertView.setTag(holder);

			//obtain bitmap reference from its list
			Bitmap image = getItem(position);
			if (image != null) {
				holder.image.setImageBitmap(image);
			}

			holder.image.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int position = (Integer) v.getTag();
					Bitmap image = getItem(position);
					if(image != null){

						// Only this field is set here; removeImage checks it first, so a fake
						// selection wins over any earlier selBitmap.
						selFakenotesBitmap = image;
						showPopUp();
					}

					return true;
				}
			});
			holder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					Bitmap image = getItem(position);
					if (image != null) {
						// Shows the bitmap in imageView and imageLayout, the same popup the
						// mutilated list uses, not in the fake popup views.
						imageView.setImageBitmap(image);
						imageLayout.setVisibility(View.VISIBLE);

					}
				}
			});
			return convertView;
		}

	}

	public void showPopUp() {

		// The delete prompt cannot be cancelled; the long-click handlers set the selection fields
		// before it opens.
		Dialog dialog = new CustomDialog2(this, getString(R.string.del_image));
		dialog.setCancelable(false);
		dialog.show();
	}

	public class ViewHolder {
		public TextView valueTv;
		public TextView denominationTv;
		public TextView countTv;
	}

	/**
	 * Holds the row's image view and is stored as the row's tag.
	 */
	public class ImageViewHolder {
		public ImageView image;
	}

	/**
	 * Posts the confirmation as JSON and leaves the outcome in Globals: the parsed response in
	 * addresponse on status true, its message in lastErrMsg otherwise.
	 */
	public class confirmationTask extends
			AsyncTask<ReferenceConfirmationReqModel, Object, Object> {

		@Override
		public void onPostExecute(Object result) {
			// With no pending error it opens OtpRefIdScreen with FLAG_ACTIVITY_FORWARD_RESULT, so
			// that screen's result goes to this activity's caller, and then finishes this one.
			if(showErrorDialog()) {
				Intent intent = new Intent(context,
						OtpRefIdScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				intent.putExtra("IMEI", CmsIciciDenominationsScreen.this.imei);
				intent.putExtra("SUPER_MERCHANTID", CmsIciciDenominationsScreen.this.superMerchId);
				startActivity(intent);

				finish();
			}
			Utils.dismissProgressDialog();

			super.onPostExecute(result);
		}

		@SuppressLint("SdCardPath")
		@Override
		public void onPreExecute() {

			// Clears any earlier message, so only this request's outcome decides what
			// onPostExecute does.
			Globals.lastErrMsg = "";
			try {
				Utils.dismissProgressDialog();
				Utils.getProgressDialog(CmsIciciDenominationsScreen.context);
			} catch (Exception e) {
				Utils.logE(e.toString());
			}

		}

		@Override
		public Object doInBackground(ReferenceConfirmationReqModel... params) {

			try {
				String url = FingPayUtils.getDenominationsUrl();
				ReferenceConfirmationReqModel referenceConfirmationReqModel = params[0];

				// A blank URL, empty JSON or null stream sets no message, so onPostExecute then
				// proceeds as it does on success.
				if (Utils.isValidString(url) && referenceConfirmationReqModel!=null) {

					String datas = gson.toJson(referenceConfirmationReqModel);
					if (Utils.isValidString(datas)) {

						// This post also sends the IMEI and super merchant id taken from the
						// intent.
						InputStream resp = HttpRequest.postDataLogin(url, datas,context,CmsIciciDenominationsScreen.this.imei,CmsIciciDenominationsScreen.this.superMerchId);
						if (resp != null) {

							AddResponse addMerchantRes = (AddResponse) Utils.parseResponseLogin(resp,
									AddResponse.class, Utils.isGzipEnabled(context), context);
							if (addMerchantRes != null) {
								Utils.logD(addMerchantRes.toString());
								if (addMerchantRes.isStatus()) {

									Globals.addresponse = addMerchantRes;

								} else {
									Globals.lastErrMsg = addMerchantRes.getMessage();
								}
							} else {
								Globals.lastErrMsg = getString(R.string.response_null);
							}
						}

					}
				}
			} catch (Exception e) {

				// The exception text is stored only when no message has been set yet.
				if (!Utils.isValidString(Globals.lastErrMsg)) {
					Globals.lastErrMsg = e.toString();
				}
			}

			return null;
		}

	}

	/**
	 * Posts the loan drop with its denominations and, on success, keeps the server's copy of the
	 * drop in Globals for the OTP step.
	 */
	public class InitiateTask extends
			AsyncTask<CustDropWithDenominationsReq, Object, Object> {

		@Override
		public void onPostExecute(Object result) {
			if(showErrorDialog()) {
				// Moving on also needs Globals.custDropWithDenominationsReq, which doInBackground
				// fills only on a status true response; without it the progress dialog is
				// dismissed and the screen stays open.
				if(Globals.custDropWithDenominationsReq != null) {
					TataInitPaymentReqModel tataInitPaymentReqModel = new TataInitPaymentReqModel();
					tataInitPaymentReqModel.setMobileNumber(mobileEt.getText().toString());
					tataInitPaymentReqModel.setFingpayTxnId(Globals.fingpayTransactionId);
					tataInitPaymentReqModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
					tataInitPaymentReqModel.setCorporateSuperMerchantId(Globals.selectedCorporate);
					// The drop amount comes from the server-returned customer data, not from the
					// local count.
					tataInitPaymentReqModel.setDropAmount(Globals.custDropWithDenominationsReq.getpGSCustData().getTotalPaidAmount());

					Intent intent = new Intent(context,
							CmsTataOtpScreen.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					intent.putExtra("IMEI", CmsIciciDenominationsScreen.this.imei);
					// Passes on the extra's boolean value, with false as the default.
					intent.putExtra("IS_FROM_TATA_CAPITAL", getIntent().getBooleanExtra("IS_FROM_TATA_CAPITAL", false));
					intent.putExtra("MOBILE", mobileEt.getText().toString());
					intent.putExtra("postmodel", tataInitPaymentReqModel);
					intent.putExtra("SUPER_MERCHANTID", CmsIciciDenominationsScreen.this.superMerchId);
					startActivity(intent);

					finish();
				}
			}
			Utils.dismissProgressDialog();

			super.onPostExecute(result);
		}

		@SuppressLint("SdCardPath")
		@Override
		public void onPreExecute() {

			Globals.lastErrMsg = "";
			try {
				Utils.dismissProgressDialog();
				Utils.getProgressDialog(CmsIciciDenominationsScreen.context);
			} catch (Exception e) {
				Utils.logE(e.toString());
			}

		}

		@Override
		public Object doInBackground(CustDropWithDenominationsReq... params) {

			try {
				String url = FingPayUtils.getTatacapitalInitiatePayment();
				CustDropWithDenominationsReq req = params[0];

				if (Utils.isValidString(url) && req!=null) {

					String datas = gson.toJson(req);
					if (Utils.isValidString(datas)) {

						// Unlike confirmationTask, this post sends no IMEI or merchant id.
						InputStream resp = HttpRequest.postData(url, datas,context);
						if (resp != null) {

							Utils.isGzipEnabled(context);
							TataCapitalResponse tataCapitalResponse = (TataCapitalResponse) Utils.parseResponse(resp,
									TataCapitalResponse.class);
							if (tataCapitalResponse != null) {
								Utils.logD(tataCapitalResponse.toString());
								if (tataCapitalResponse.isStatus()) {

									// The stored request and its transaction id are what
									// onPostExecute builds the payment model from.
									Globals.custDropWithDenominationsReq = tataCapitalResponse.getData();
									Globals.fingpayTransactionId = Globals.custDropWithDenominationsReq.getFingpayTxnId();

								} else {
									Globals.lastErrMsg = tataCapitalResponse.getMessage();
								}
							} else {
								Globals.lastErrMsg = getString(R.string.response_null);
							}
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// As in confirmationTask, the exception text fills lastErrMsg only when it is
				// still blank.
				if (!Utils.isValidString(Globals.lastErrMsg)) {
					Globals.lastErrMsg = e.toString();
				}
			}

			return null;
		}

	}

}
