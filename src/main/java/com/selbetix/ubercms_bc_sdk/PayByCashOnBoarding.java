/*
 * Collects a merchant's shop details, location and shop photo for cash-payment onboarding and
 * posts them as JSON. onCreate binds the views and spinners, starts EkycTask to prefill the name
 * and mobile number, and gets a location either from the fused provider or from MapsActivity;
 * updateUI reverse-geocodes that point into the address fields. A photo from the gallery or camera
 * lands in the bitmap field. The proceed button checks the fields in a fixed order and starts
 * OnBoardTask once all of them pass. Both tasks report their outcome through Globals.lastErrMsg,
 * which showErrorDialog reads and clears on the main thread.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PayByCashGetMerchantEkycDataInfoModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PayByCashMerchantDetailsRequestModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * The form state lives in fields. The spinner listeners, the location callbacks and
 * onActivityResult write them, and the proceed handler reads them back when the button is pressed.
 */
public class PayByCashOnBoarding extends BaseActivity {
    /**
     * Holds this activity and is set in onCreate. The inner tasks, the bottom sheet and the map
     * click use it as their Context, so it is null until onCreate runs.
     */
    PayByCashOnBoarding context;
    private Button proceedBtn;
    BottomSheetDialog dialog_bottom;

    Geocoder geocoder;

    /** Dialog to show errors. */
    private CustomDialogRnfi errDlg;
    /**
     * Login id taken from the bcloginid extra. A null value stops the submit with the Merchant ID
     * message before any other check runs.
     */
    private String merchantId;
    /**
     * Parsed from the bcsupermerchantid string extra. The submit requires it to be greater than 0,
     * so the default 0 blocks it.
     */
    private int superMerchantId;
    /**
     * Spinner texts recorded by the listeners in onCreate. Each stays null until its listener
     * first fires, and it may then hold the placeholder at index 0, which the submit rejects by
     * comparing text.
     */
    private String selectedState;
    private String selectedShopCategory;
    private String selectedWorkingDays;
    private String selectedOpenTimings;
    /**
     * Admin area of the last geocoded address, set in updateUI and matched against
     * indianStatesList there.
     */
    String state;
    /**
     * The full picked or captured photo. The submit encodes this bitmap and the full-size popup
     * shows it, while the small preview shows a scaled copy.
     */
    Bitmap bitmap;
    private String currentPath;

    /**
     * Supplies the last known fix in getLocation. locationManager is only asked whether the GPS
     * provider is enabled, in onCreate and onResume.
     */
    FusedLocationProviderClient fusedLocationClient;
    LocationManager locationManager;

    // EditTexts for the fields
    EditText merchantName, merchantMobileNumber, pinCode, shopAddress, shopNumber, shopName,
            street, landmark, city, district, otherCategory;
    Spinner workingDays, openTimings, shopCategory, states;
    ImageView shrunkImage,imageView;
    DataSource dataSource;
    // Adapters for Spinners
    ArrayAdapter<String> stateAdapter, shopCategoryAdapter, workingDaysAdapter, openTimingsAdapter;

    // Dropdown options
    String[] indianStatesList = {"Select state", "Andhra Pradesh", "Arunachal Pradesh", "Assam",
            "Bihar", "Chhattisgarh", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jharkhand",
            "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya",
            "Mizoram", "Nagaland", "Odisha", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu",
            "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};

    /**
     * Index 0 of each option list is a placeholder, and the submit checks its exact text with
     * equalsIgnoreCase, so changing a placeholder here means changing that check too. Choosing
     * "Other" reveals the free-text category field.
     */
    String[] shopCategoriesList = {"Select store type", "Kirana Stores",
            " Mobile Shop, Recharges, Telecommunications", "Banking Kiosk and Services", "Other"};


    /**
     * The chosen text is sent unchanged as the shop open days, including the leading space of the
     * first real option.
     */
    String[] working_days = {"Select working days", " Monday - Sunday", "Monday - Saturday",
            "Monday - Friday"};
    /**
     * This placeholder is written in lower case as "select timings". The check ignores case, and
     * the chosen entry is sent as the shop timings text.
     */
    String[] open_timings = {"select timings", "6.00 Am - 12.00 pm & 3.00  pm - 9.00 pm",
            "9.00 Am - 1.00 pm & 3.00 pm - 9.00 pm", "6.00 Am - 9.00 Pm"};
    LinearLayout layoutMap;

    /**
     * Both stay 0 until a fix or a map pick arrives. The submit needs each value to be above 0, so
     * a form without a location cannot be sent.
     */
    double latitude = 0, longitude = 0;
    /**
     * Request code for MapsActivity. onActivityResult tells it apart from 101, used for the
     * gallery, and 3, used for the camera.
     */
    static final int MAP = 1;
    /**
     * Full-size image popup. It is kept in a field so the close button and onDestroy can dismiss
     * it.
     */
    Dialog dialog;
    /**
     * A single instance shared by both tasks to serialise the request model.
     */
    private Gson gson;
    /**
     * Chooses the last argument that showErrorDialog passes to CustomDialogRnfi, and is reset
     * after one use.
     */
    private boolean isLogout;
    /**
     * Set when the user goes to location settings from the disabled-location alert, so onResume
     * knows to retry getLocation.
     */
    private boolean locationSettingsOpened = false;
    Button upload;


    /**
     * Runs before onCreate, so gson exists before either task can start.
     */
    public PayByCashOnBoarding() {
        gson = new Gson();
        isLogout = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_by_cash_on_boarding);
        // With edge-to-edge drawing the content extends under the system bars, and the insets
        // listener below offsets it with padding.
        EdgeToEdge.enable(this);

        // Pad the root for the window insets, and for the keyboard when it shows
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets bars = insets.getInsets(519);
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The keyboard's bottom inset replaces only the bottom padding; left, top and right
            // keep the bar insets set just above. Returning the insets passes them on to the child
            // views.
            if (ime.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }
            return insets;
        });
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Light appearance gives dark system-bar icons, so they stay visible over the light form
        // drawn behind them.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        context = this;
        // DataSource is built on this activity and supplies the stored mobile number used below.
        dataSource = new DataSource(context);



        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);


        // Locale.getDefault makes the geocoder return names in the device language. updateUI
        // matches the admin area against the English state list, so a name in another language
        // leaves the state spinner on its placeholder.
        geocoder = new Geocoder(context, Locale.getDefault());
        proceedBtn = findViewById(R.id.btn_proceed);

        shopNumber = findViewById(R.id.et_shop_number);
        shopName = findViewById(R.id.et_merchant_shop_name);
        shopCategory = findViewById(R.id.et_shop_category);
        otherCategory = findViewById(R.id.et_other_category);
        workingDays = findViewById(R.id.et_shop_open_working_days);
        openTimings = findViewById(R.id.et_shop_open_time);
        merchantName = findViewById(R.id.et_merchant_name);
        merchantMobileNumber = findViewById(R.id.et_merchant_mobile_number);
        imageView = findViewById(R.id.popupImageView);
        shrunkImage = findViewById(R.id.shrunk_image);
        layoutMap = findViewById(R.id.layout_map);
        // Opens MapsActivity seeded with the current coordinates, which are 0 and 0 when no fix
        // has arrived. The picked point comes back in onActivityResult under MAP.
        layoutMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, MapsActivity.class);
                Utils.logD("---latitude----" + latitude);
                Utils.logD("---longitude----" + longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivityForResult(intent, MAP);

            }
        });

        pinCode = findViewById(R.id.et_shop_pincode);
        shopAddress = findViewById(R.id.et_merchant_shop_address);
        street = findViewById(R.id.et_street);
        city = findViewById(R.id.et_city);
        district = findViewById(R.id.et_district);
        states = findViewById(R.id.et_state_dropdown);



        landmark = findViewById(R.id.et_landmark);

        upload = findViewById(R.id.upload);

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payBottomSheet();
            }
        });


        // The name is left empty for the user to type; the eKYC task fills it and the mobile number
        // whenever its response has data.
        String name = "";
        merchantName.setText(name);
        // Prefilled from the stored MOBILE_NUMBER value, so the field has a value even when the
        // eKYC call returns no data.
        merchantMobileNumber.setText(dataSource.shardPreferences.getValue("MOBILE_NUMBER"));

        // Each spinner gets its own SpinnerArrayAdapter, using the custom layout for the closed
        // view and the platform row layout for the drop-down.
        stateAdapter = new SpinnerArrayAdapter(this, R.layout.custom_spinner_item, indianStatesList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        shopCategoryAdapter =
                new SpinnerArrayAdapter(this, R.layout.custom_spinner_item, shopCategoriesList);
        shopCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        workingDaysAdapter =
                new SpinnerArrayAdapter(this, R.layout.custom_spinner_item, working_days);
        workingDaysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        openTimingsAdapter =
                new SpinnerArrayAdapter(this, R.layout.custom_spinner_item, open_timings);
        openTimingsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



        states.setAdapter(stateAdapter);
        shopCategory.setAdapter(shopCategoryAdapter);
        workingDays.setAdapter(workingDaysAdapter);
        openTimings.setAdapter(openTimingsAdapter);

        // With GPS on, the last fix is fetched now. Otherwise the alert offers the settings
        // screen, and onResume retries after the user comes back with GPS enabled.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            getLocation();
        } else {
            showAlertMessageLocationDisabled();
        }

        Intent intent = getIntent();

        // The super-merchant id arrives as a string and is parsed to an int. Both ids are copied
        // into the model that EkycTask posts to prefill the merchant fields.
        if (intent != null) {
            superMerchantId = Integer.parseInt(intent.getStringExtra("bcsupermerchantid"));
            merchantId = intent.getStringExtra("bcloginid");
            PayByCashMerchantDetailsRequestModel requestModel =
                    new PayByCashMerchantDetailsRequestModel();
            requestModel.setBcLoginId(merchantId);
            requestModel.setBcSuperMerchantId(superMerchantId);

            // EkycTask and the location request both complete later, in no fixed order. They write
            // different fields: name and mobile on one side, the address fields on the other.
            new EkycTask().execute(requestModel);
        }


        // The visibility of otherCategory follows the chosen entry. Its text is used at submit
        // time only when "Other" is selected.
        shopCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedCategory = parent.getItemAtPosition(position).toString();
                selectedShopCategory = selectedCategory;
                if (selectedShopCategory.equalsIgnoreCase("Other")) {
                    otherCategory.setVisibility(View.VISIBLE);
                } else {
                    otherCategory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing if no item is selected
            }
        });

        workingDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedWorkingDays = parent.getItemAtPosition(position).toString();
                PayByCashOnBoarding.this.selectedWorkingDays = selectedWorkingDays;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing if no item is selected
            }
        });

        openTimings.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedTimings = parent.getItemAtPosition(position).toString();
                selectedOpenTimings = selectedTimings;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing if no item is selected
            }
        });

        // This listener also fires when updateUI moves the spinner to a geocoded state. That is
        // how a detected state reaches selectedState without a tap.
        states.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedState = parent.getItemAtPosition(position).toString();
                PayByCashOnBoarding.this.selectedState = selectedState;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing if no item is selected
            }
        });

        // Each check guards the next, so only the first failing field is reported. The order is:
        // merchant id, super-merchant id, coordinates, name, mobile, pincode, shop name, address,
        // shop number, street, landmark, city, district, state, category, working days, timings,
        // image. The model is filled as the checks pass, and OnBoardTask starts only after the
        // last one.
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayByCashMerchantDetailsRequestModel requestModel =
                        new PayByCashMerchantDetailsRequestModel();

                if (merchantId != null) {
                    requestModel.setBcLoginId(merchantId);
                    if (superMerchantId > 0) {
                        requestModel.setBcSuperMerchantId(superMerchantId);
                        // Both values must be strictly positive. For example, 12.97 and 77.59
                        // pass, while a pair left at 0 shows the Latitude and Longitude message.
                        if (latitude > 0 && longitude > 0) {
                            requestModel.setLatitude(latitude);
                            requestModel.setLongitude(longitude);


                            if (merchantName.getText() != null &&
                                    !merchantName.getText().toString().isEmpty()) {
                                requestModel.setMerchantName(merchantName.getText().toString());

                                if (merchantMobileNumber.getText() != null &&
                                        !merchantMobileNumber.getText().toString().isEmpty()) {
                                    requestModel.setMerchantMobileNumber(
                                            merchantMobileNumber.getText().toString());

                                    if (pinCode.getText() != null &&
                                            !pinCode.getText().toString().isEmpty()) {
                                        // The pincode text is parsed to an int before sending, so
                                        // "560038" is sent as the number 560038.
                                        requestModel.setPincode(
                                                Integer.parseInt(pinCode.getText().toString()));

                                        if (shopName.getText() != null &&
                                                !shopName.getText().toString().isEmpty()) {
                                            requestModel.setShopName(
                                                    shopName.getText().toString());

                                            if (shopAddress.getText() != null &&
                                                    !shopAddress.getText().toString().isEmpty()) {
                                                requestModel.setAddress(
                                                        shopAddress.getText().toString());

                                                if (shopNumber.getText() != null &&
                                                        !shopNumber.getText().toString().isEmpty()) {
                                                    requestModel.setShopNumber(
                                                            shopNumber.getText().toString());

                                                    if (street.getText() != null &&
                                                            !street.getText().toString().isEmpty()) {
                                                        requestModel.setStreet(
                                                                street.getText().toString());


                                                        if (landmark.getText() != null &&
                                                                !landmark.getText().toString()
                                                                        .isEmpty()) {
                                                            requestModel.setLandmark(
                                                                    landmark.getText().toString());


                                                            if (city.getText() != null &&
                                                                    !city.getText().toString()
                                                                            .isEmpty()) {
                                                                requestModel.setCity(
                                                                        city.getText().toString());

                                                                if (district.getText() != null &&
                                                                        !district.getText()
                                                                                .toString()
                                                                                .isEmpty()) {
                                                                    requestModel.setDistrict(
                                                                            district.getText()
                                                                                    .toString());

                                                                    if (selectedState !=
                                                                            null &&
                                                                            !selectedState.equalsIgnoreCase("Select state")) {
                                                                        requestModel.setState(selectedState);


                                                                        if (selectedShopCategory !=
                                                                                null &&
                                                                                !selectedShopCategory.equalsIgnoreCase("Select store type")) {
                                                                            // For "Other" the category the user typed is sent, when there is one.
                                                                            String typedCategory = otherCategory.getText().toString().trim();
                                                                            requestModel.setShopCategory(selectedShopCategory.equalsIgnoreCase("Other") && !typedCategory.isEmpty() ? typedCategory : selectedShopCategory);

                                                                            if (selectedWorkingDays !=
                                                                                    null &&
                                                                                    !selectedWorkingDays.equalsIgnoreCase("Select working days")) {
                                                                                requestModel.setShopOpenDays(selectedWorkingDays);

                                                                                if (selectedOpenTimings !=
                                                                                        null &&
                                                                                        !selectedOpenTimings.equalsIgnoreCase("select timings")) {
                                                                                    requestModel.setShopTimings(selectedOpenTimings);

                                                                                    if (bitmap !=
                                                                                            null) {
                                                                                        // The full bitmap, not the 50x50 preview, is
                                                                                        // PNG-encoded to Base64 and sent in the image path
                                                                                        // field.
                                                                                        requestModel.setImagePath(convertBitmapToBase64(bitmap));
                                                                                        new OnBoardTask().execute(requestModel);
                                                                                    } else {
                                                                                        // Each failure replaces errDlg with a new dialog
                                                                                        // that carries its own message.
                                                                                        errDlg = new CustomDialogRnfi(
                                                                                                PayByCashOnBoarding.this,
                                                                                                "Please select an image.",
                                                                                                false,
                                                                                                false);
                                                                                        errDlg.show();
                                                                                    }

                                                                                } else {
                                                                                    errDlg = new CustomDialogRnfi(
                                                                                            PayByCashOnBoarding.this,
                                                                                            "Please select open timings.",
                                                                                            false,
                                                                                            false);
                                                                                    errDlg.show();
                                                                                }

                                                                            } else {
                                                                                errDlg =
                                                                                        new CustomDialogRnfi(
                                                                                                PayByCashOnBoarding.this,
                                                                                                "Please select working days.",
                                                                                                false,
                                                                                                false);
                                                                                errDlg.show();
                                                                            }

                                                                        } else {
                                                                            errDlg =
                                                                                    new CustomDialogRnfi(
                                                                                            PayByCashOnBoarding.this,
                                                                                            "Please select a shop category.",
                                                                                            false,
                                                                                            false);
                                                                            errDlg.show();
                                                                        }

                                                                    } else {
                                                                        errDlg =
                                                                                new CustomDialogRnfi(
                                                                                        PayByCashOnBoarding.this,
                                                                                        "Please select a state.",
                                                                                        false,
                                                                                        false);
                                                                        errDlg.show();
                                                                    }

                                                                } else {
                                                                    errDlg = new CustomDialogRnfi(
                                                                            PayByCashOnBoarding.this,
                                                                            "Please enter a valid district.",
                                                                            false,
                                                                            false);
                                                                    errDlg.show();
                                                                }

                                                            } else {
                                                                errDlg = new CustomDialogRnfi(
                                                                        PayByCashOnBoarding.this,
                                                                        "Please enter a valid city.",
                                                                        false,
                                                                        false);
                                                                errDlg.show();
                                                            }
                                                        } else {
                                                            errDlg =
                                                                    new CustomDialogRnfi(
                                                                            PayByCashOnBoarding.this,
                                                                            "Please enter a valid landmark.",
                                                                            false,
                                                                            false);
                                                            errDlg.show();
                                                        }

                                                    } else {
                                                        errDlg =
                                                                new CustomDialogRnfi(
                                                                        PayByCashOnBoarding.this,
                                                                        "Please enter a valid street.",
                                                                        false,
                                                                        false);
                                                        errDlg.show();
                                                    }

                                                } else {
                                                    errDlg =
                                                            new CustomDialogRnfi(
                                                                    PayByCashOnBoarding.this,
                                                                    "Please enter a valid shop number.",
                                                                    false,
                                                                    false);
                                                    errDlg.show();
                                                }

                                            } else {
                                                errDlg =
                                                        new CustomDialogRnfi(
                                                                PayByCashOnBoarding.this,
                                                                "Please enter a valid shop address.",
                                                                false,
                                                                false);
                                                errDlg.show();
                                            }

                                        } else {
                                            errDlg =
                                                    new CustomDialogRnfi(
                                                            PayByCashOnBoarding.this,
                                                            "Please enter a valid shop name.",
                                                            false,
                                                            false);
                                            errDlg.show();
                                        }

                                    } else {
                                        errDlg =
                                                new CustomDialogRnfi(
                                                        PayByCashOnBoarding.this,
                                                        "Please enter a valid Pincode.",
                                                        false,
                                                        false);
                                        errDlg.show();
                                    }

                                } else {
                                    errDlg = new CustomDialogRnfi(PayByCashOnBoarding.this,
                                            "Please enter a valid Mobile Number.", false, false);
                                    errDlg.show();
                                }

                            } else {
                                errDlg = new CustomDialogRnfi(PayByCashOnBoarding.this,
                                        "Please enter a valid Merchant Name.", false, false);
                                errDlg.show();
                            }

                        } else {
                            errDlg = new CustomDialogRnfi(PayByCashOnBoarding.this,
                                    "Please enter a valid Latitude and Longitude.", false, false);
                            errDlg.show();
                        }

                    } else {
                        errDlg = new CustomDialogRnfi(PayByCashOnBoarding.this,
                                "Please enter a valid Super Merchant ID.", false, false);
                        errDlg.show();
                    }
                } else {
                    errDlg = new CustomDialogRnfi(PayByCashOnBoarding.this,
                            "Please enter a valid Merchant ID.", false, false);
                    errDlg.show();
                }

            }
        });


    }

    /**
     * Returns false after showing Globals.lastErrMsg when it holds text, and true when it is null
     * or empty. Showing the message clears it to "" and dismisses the progress dialog, so the next
     * task starts with an empty buffer and the same error is not shown twice.
     */
    private boolean showErrorDialog() {

        if (Globals.lastErrMsg != null &&
                Globals.lastErrMsg.length() > 0) {

            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }

            // The dialog is not cancelable, so it closes only through its own controls, not by a
            // back press or an outside tap.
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
     * Request code 10 is the one onRequestPermissionsResult checks before calling getLocation
     * again.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
    }


    /**
     * Without the fine-location grant it only asks for it, and the grant callback calls back into
     * this method. With the grant, a non-null last known fix sets the coordinates. A null last
     * location leaves the coordinates and fields unchanged.
     */
    public void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        // Get latitude and longitude
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // updateUI stores the coordinates again and fills the address fields from
                        // the geocoder.
                        updateUI(location.getLatitude(), location.getLongitude());
                    }
                }
            });
        } else {

            requestPermission();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Gallery pick: the image is decoded from the returned content URI into bitmap, and a
            // scaled copy becomes a preview that opens the full image when tapped. An I/O failure
            // while decoding leaves bitmap as it was and only prints the trace.
            if ((requestCode == 101) && (data != null)) {
                Uri filepath = data.getData();

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filepath);
                    int newWidth = 50;
                    // The preview is forced to exactly 50x50, so a 4000x3000 photo is squashed
                    // rather than cropped.
                    int newHeight = 50;

                    // Shrink the bitmap
                    Bitmap shrunkBitmap = shrinkBitmap(bitmap, newWidth, newHeight);

                    // Set the shrunk image to the ImageView
                    ImageView imageView = findViewById(R.id.shrunk_image);
                    imageView.setImageBitmap(shrunkBitmap);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFullSizeImagePopup(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 3 && data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                bitmap = (Bitmap) extras.get("data");
                ImageView imageView = findViewById(R.id.shrunk_image);
                Glide.with(this)
                        .load(bitmap)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFullSizeImagePopup(bitmap);
                    }
                });

            } else if (requestCode == MAP) {
                // The map returns the picked point as latitude and longitude extras. A missing
                // extra defaults to 0, which the submit then rejects.
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                updateUI(latitude, longitude);
            }
        }
    }


    /**
     * For a content URI, the display-name column of the first row is read. If that gives nothing,
     * or the scheme is not content, the last path segment of the URI is returned instead.
     */
    private String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor. A null or empty cursor falls through to the
            // path-segment fallback.
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index != -1)  // Check if column exists
                    {
                        result = cursor.getString(index);
                    }
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    /**
     * Builds a fresh bottom sheet on each call with two choices. Each choice launches its intent
     * and then dismisses the sheet, and the picked image comes back to onActivityResult under 101
     * or 3.
     */
    private void payBottomSheet() {
        dialog_bottom = new BottomSheetDialog(this.context, R.style.BottomSheetDialogTheme);

        // ADJUST_RESIZE lets the sheet's window resize when the soft keyboard opens.
        dialog_bottom.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.upload_document_bottom_sheet, null);
        dialog_bottom.setContentView(view);

        BottomSheetDialog bottomDialog = dialog_bottom;


        LinearLayout layoutFiles = view.findViewById(R.id.layout_files);
        LinearLayout layoutCamera = view.findViewById(R.id.layout_camera);

        // Handle Files option click
        layoutFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_PICK on the external images collection, narrowed to image MIME types,
                // returns a content URI in the result data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 101);
                bottomDialog.dismiss();
            }
        });

        layoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                // Without the camera grant it only asks, using request code 100.
                // onRequestPermissionsResult acts only on code 10, so after granting, the user
                // taps Camera again to capture.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    startActivityForResult(intent, 3);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                }

                bottomDialog.dismiss();

            }
        });

        dialog_bottom.setCancelable(true);
        dialog_bottom.show();

    }

    /**
     * Choosing yes opens the system location settings and sets the flag that onResume checks.
     * Choosing NO closes this screen, since the submit cannot pass without coordinates.
     */
    private void showAlertMessageLocationDisabled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        locationSettingsOpened = true;
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only after a trip to location settings, and only once GPS is on. If GPS is still
        // off, the flag stays set, so a later resume tries again.
        if (locationSettingsOpened && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationSettingsOpened = false;
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 10 is handled here. With exactly one granted result the location is
        // fetched; otherwise a toast says location is needed and the coordinates stay unset.
        if (requestCode == 10) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                Toast.makeText(this, "Location is Requires: Please enable location to Continue",
                        Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * createScaledBitmap with filtering on. The target sizes are exact, so the aspect ratio is not
     * kept.
     */
    public Bitmap shrinkBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Stores the point, then asks the geocoder for at most one address and fills pincode, address
     * line, state, district, street, landmark and city from it. An empty result list changes no
     * field. The lookup runs on the calling thread, which is the main thread for the location and
     * activity-result callbacks.
     */
    public void updateUI(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;

        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude,
                    1); // 1 indicates only one address will be returned

            if (addresses.size() > 0) {
                Address address = addresses.get(0); // Get first address


                String country = address.getCountryName();
                String postalCode = address.getPostalCode();
                String addressLine = address.getAddressLine(0);

                pinCode.setText(postalCode);
                shopAddress.setText(addressLine);

                state = address.getAdminArea();
                // The loop keeps the last matching index. A null or unknown admin area leaves 0,
                // the "Select state" placeholder, which the submit rejects until the user picks a
                // state. For example, "karnataka" matches index 11, since case is ignored.
                int matchIndex = 0;
                for (int i = 0; i < indianStatesList.length; i++) {
                    if (indianStatesList[i].equalsIgnoreCase(state)) {
                        matchIndex = i;
                    }
                }

                states.setSelection(matchIndex);

                // A missing address line counts as empty. The split is on bare commas, so parts
                // keep their leading spaces.
                String fullAddress = addressLine != null ? addressLine : "";
                String[] addressParts = fullAddress.split(",");
                int districtIndex = -1;
                // Keeps the last part that contains the state name. The contains test is
                // case-sensitive, unlike the spinner match above.
                for (int i = 0; i < addressParts.length; i++) {
                    String part = addressParts[i];
                    if (state != null && part.contains(state)) {
                        districtIndex = i;
                    }


                }

                // The sub-admin area is used when present. Otherwise, for "12 MG Road,
                // Indiranagar, Bengaluru, Karnataka 560038, India", the state "Karnataka" is in
                // part 3, so part 2, " Bengaluru", becomes the district. With no matching part, or
                // the state in the first part, the district is empty.
                String districtName =
                        address.getSubAdminArea() != null ? address.getSubAdminArea() :
                                (districtIndex > 0 ? addressParts[districtIndex - 1] : "");
                district.setText(districtName);

                // Thoroughfare, feature name and locality can be null, which leaves the field
                // empty. These calls overwrite anything the user typed earlier.
                street.setText(address.getThoroughfare());
                landmark.setText(address.getFeatureName());

                city.setText(address.getLocality());


            }
        } catch (IOException e) {
            // A geocoder I/O failure, such as no network, leaves the address for the user to type.
            Utils.logE(e.toString());
        }

    }

    @Override
    public void onDestroy() {
        // Dismissing dialogs that are still showing before the activity's window goes away avoids
        // a leaked-window error.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialog_bottom != null && dialog_bottom.isShowing()) {
            dialog_bottom.dismiss();
        }
    }

    private void showFullSizeImagePopup(Bitmap bitmap) {
        // Each call creates a new Dialog and stores it in dialog, replacing the reference to any
        // earlier one. The transparent window background leaves only the layout's own drawing
        // visible.
        dialog = new Dialog(PayByCashOnBoarding.this);
        dialog.setContentView(R.layout.layout_popup_image);


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView popupImageView = dialog.findViewById(R.id.popupImageView);
        popupImageView.setImageBitmap(bitmap);

        // Close button
        ImageView closeButton = dialog.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the filled model as JSON. The background step writes only Globals.lastErrMsg: null on
     * success, the server message on failure, or a fallback string when the response cannot be
     * parsed. onPostExecute then turns that into the error dialog or the success dialog.
     */
    public class OnBoardTask extends AsyncTask<PayByCashMerchantDetailsRequestModel, Object,
            String> {
        @Override
        public void onPreExecute() {
            // Closes any progress dialog left by the other task before showing a new one, and
            // clears the message buffer so an older error is not shown for this call.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";// clear the error msg buffer
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(PayByCashMerchantDetailsRequestModel... params) {
            try {
                String url = FingPayUtils.getPayByCashOnBoardUrl();
                String input = "";


                // Only the first argument is read; both execute calls in this class pass a single
                // model.
                PayByCashMerchantDetailsRequestModel payByCashMerchantDetailsRequestModel =                              params[0];

                // Build the request body only for a valid URL and model
                if (Utils.isValidString(url)) {

                    if (payByCashMerchantDetailsRequestModel != null) {

                        Gson gson = PayByCashOnBoarding.this.gson;
                        input = gson.toJson(payByCashMerchantDetailsRequestModel);


                    }
                }

                // An empty input skips the network request entirely.
                if (Utils.isValidString(input)) {
                    Utils.logD(input);

                    InputStream response;
                    response = HttpRequest.postDataPayByCash(url, input, context);
                    if (response != null) {

                        GeneralResponse responseObj =                                   (GeneralResponse)
                                                                                                Utils.parseResponse(response,
                                                                                                        GeneralResponse.class);
                        if (responseObj != null) {
                            Utils.logD(responseObj.toString());
                            int statusCode = responseObj.getStatusCode();
                            if (responseObj.isStatus()) {

                                // null, not "", marks success here; showErrorDialog treats both as
                                // no error.
                                Globals.lastErrMsg = null;

                            } else {
                                Globals.lastErrMsg = responseObj.getMessage();
                            }
                        } else {
                            // Response is null

                            if (!Utils.isValidString(Globals.lastErrMsg)) {
                                // The fallback is written only when no message is present yet, so
                                // an earlier, more specific message is kept.
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    // Any exception, from the request, the parsing or elsewhere in the block, is
                    // stored as its toString unless a message is already present.
                    Globals.lastErrMsg = e.toString();
                }

            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // showErrorDialog returns true only when there is no message. In that case the
            // progress dialog is closed and the success dialog is shown.
            boolean shouldProceed = showErrorDialog();
            if (shouldProceed) {
                Utils.dismissProgressDialog();
                errDlg = new CustomDialogRnfi(PayByCashOnBoarding.this,
                        "Successfully onboarded", false, false);
                errDlg.show();
            }
            super.onPostExecute(result);
        }

    }


    /**
     * Follows the same flow as OnBoardTask against the eKYC details URL. A successful response
     * that carries data also fills the name and mobile fields.
     */
    public class EkycTask extends AsyncTask<PayByCashMerchantDetailsRequestModel, Object, String> {
        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";// clear the error msg buffer
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(PayByCashMerchantDetailsRequestModel... params) {
            try {
                String url = FingPayUtils.getEkycDetailsUrl();
                String input = "";


                PayByCashMerchantDetailsRequestModel payByCashMerchantDetailsRequestModel =                              params[0];

                // Build the request body only for a valid URL and model
                if (Utils.isValidString(url)) {

                    if (payByCashMerchantDetailsRequestModel != null) {

                        Gson gson = PayByCashOnBoarding.this.gson;
                        input = gson.toJson(payByCashMerchantDetailsRequestModel);


                    }
                }

                if (Utils.isValidString(input)) {
                    Utils.logD(input);

                    InputStream response;
                    response = HttpRequest.postDataPayByCash(url, input, context);
                    if (response != null) {

                        GeneralResponse responseObj =                                   (GeneralResponse)
                                                                                                Utils.parseResponse(response,
                                                                                                        GeneralResponse.class);
                        if (responseObj != null) {
                            Utils.logD(responseObj.toString());
                            int statusCode = responseObj.getStatusCode();
                            if (responseObj.isStatus()) {
                                if (responseObj.getData() != null) {

                                    Gson gson1 = new Gson();

                                    // The data arrives as an untyped object, so it is written back
                                    // to JSON and read as PayByCashGetMerchantEkycDataInfoModel to
                                    // get typed getters.
                                    PayByCashGetMerchantEkycDataInfoModel data =                                                  gson1.fromJson(gson1.toJson(responseObj.getData()),
                                            PayByCashGetMerchantEkycDataInfoModel.class);
                                    // The fields are filled on the main thread, which owns the views.
                                    runOnUiThread(() -> {
                                        // These values replace whatever the fields held, including
                                        // the stored mobile number set in onCreate.
                                        merchantName.setText(data.getMerchantName());
                                        merchantMobileNumber.setText(data.getMobileNumber());
                                    });


                                }



                            } else {
                                // A false status stores the server message, which onPostExecute
                                // shows; the fields are then left as they were.
                                Globals.lastErrMsg = responseObj.getMessage();
                            }
                        } else {
                            // Response is null

                            if (!Utils.isValidString(Globals.lastErrMsg)) {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }

            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            boolean shouldProceed = showErrorDialog();
            if (shouldProceed) {
                // On success only the progress dialog closes; no dialog is shown for the prefill.
                Utils.dismissProgressDialog();
            }
            super.onPostExecute(result);
        }

    }


    public String convertBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT wraps the output
        // with line breaks, which travel inside the JSON string as escaped newlines.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);

    }


}
