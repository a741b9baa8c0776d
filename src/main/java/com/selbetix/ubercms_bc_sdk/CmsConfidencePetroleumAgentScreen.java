/*
 * Screen that shows a breakdown of notes and coins taken from the global QR data, takes a 10-digit
 * mobile number and confirmation checkboxes, and can attach up to three camera photos before
 * posting a collection confirmation. onCreate binds the views, setData builds the denomination
 * rows, and the intent's JSON post model is parsed last. The shared click listener checks the
 * inputs, builds a new post model from globals and the intent model, and starts QrPostTask. The
 * task posts the confirmation, uploads photos when the notes box is checked, and records errors in
 * Globals.lastErrMsg. onPostExecute then shows an error dialog or opens the success screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.selbetix.ubercms_bc_sdk.cmsdata.DenominationData;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciImagesModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfoPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.BitmapScalingUtil;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog2;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity holds all screen state; the background task and both adapters are inner classes
 * that read and write these fields directly.
 */
public class CmsConfidencePetroleumAgentScreen extends BaseActivity {

    private TextView screenTv;
    private TextView versionTv;
    private TextView stopIdTv;
    private TextView clientNameTv;
    private TextView totalAmtTv;
    private EditText mobileEt;
    private NonScrollableListView listView;
    private LinearLayout imagesLayout;
    private CheckBox totalCb;
    private CheckBox notesCb;
    private TextView longClickTv;
    private ImageView addIv;
    private ListView capImagesLv;
    private Button collectBtn;
    private RelativeLayout imageLayout;
    private View blurView;
    private ImageView imageView;
    private Button okBtn;

    /**
     * Adapter for the denomination rows; it is created in setData only when both the global QR
     * response and QR info exist.
     */
    private MyAdapter adapter;

    private Context context;
    private CustomDialogRnfi errDlg;

    private DataSource dataSource;
    /**
     * The same list instance is handed to ImageAdapter, so adding or removing here and then
     * calling refresh updates the on-screen list without copying.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * The bitmap the user long-pressed, kept until removeImage deletes it or a later long-press
     * replaces it.
     */
    private Bitmap selBitmap = null;
    private ImageAdapter imageAdapter;

    /**
     * Rebuilt in full by each setData call; the last entry is always the TOTAL row.
     */
    private List<DenominationData> denominationList = new ArrayList<>();

    /**
     * Request code that onActivityResult checks so that only camera results are handled.
     */
    public static final int REQUEST_CAMERA = 1;

    /**
     * Serializes the confirmation post inside QrPostTask with Gson's default settings.
     */
    private Gson gson = new Gson();

    /**
     * Set by the background task when a response carries status code 10006 or 10018, and cleared
     * by showErrorDialog when it builds the dialog.
     */
    private boolean isLogout = false;

    /**
     * HTML escaping is off, so characters in the base64 image strings such as '=' padding stay
     * literal in the JSON instead of becoming unicode escapes.
     */
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Starts as the model parsed from the intent extra "postmodel"; the collect handler replaces
     * it with the model it submits, and goNext forwards it as JSON.
     */
    private IciciQrPostModel iciciQrPostModel;

    /**
     * Mirrors the notes checkbox; the background task reads it to decide whether to upload photos.
     */
    private boolean checked = false;

    PaymentResponse trResponse;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the add-image icon, the collect button and the popup OK button,
            // and it branches on the clicked view's id.
            int id = v.getId();
            if (id == R.id.iv_add) {
                // The camera opens when the list holds 0, 1 or 2 images, so at most three can be
                // added; at three a toast is shown.
                if (bitmaps.size() <= 2) {
                    takePicture();
                } else {
                    Utils.showToast(context, getString(R.string.max_images));
                }
            } else if (id == R.id.btn_collect) {
                String mobileNumber = mobileEt.getText().toString().trim();
                // The trimmed number must be exactly 10 characters, so "98765 4321" is rejected
                // while " 9876543210 " passes.
                if ((!Utils.isValidString(mobileNumber)) || mobileNumber.length() != 10) {
                    Utils.showSimpleAlert(CmsConfidencePetroleumAgentScreen.this,
                            getString(R.string.valid_mobile));
                } else if (!totalCb.isChecked()) {
                    Utils.showSimpleAlert(CmsConfidencePetroleumAgentScreen.this,
                            getString(R.string.total_confirm));
                } else if (notesCb.isChecked() && !(notesCb.isChecked() && Utils.isValidArrayList((ArrayList) bitmaps))) {
                    Utils.showSimpleAlert(CmsConfidencePetroleumAgentScreen.this,
                            getString(R.string.notes_confirm));
                } else {
                    Utils.dismissKeyboard(mobileEt);
                    IciciQrPostModel postModel = new IciciQrPostModel();
                    postModel.setQrInfo(Globals.qrInfo);
                    // Nothing is posted if the global response has no data; the handler then
                    // returns without a message.
                    IciciQrPostModel response = Globals.qrResponse.getData();
                    if (response != null) {
                        // The global corporate id is set to the fixed 443 before it is copied into
                        // the post below.
                        Globals.selectedCorporate = 443;
                        postModel.setBcLatitude(response.getBcLatitude());
                        postModel.setBcLongitude(response.getBcLongitude());
                        MerchantLoginData merchantLoginData = Globals.merchantLoginData;
                        if (merchantLoginData != null) {
                            Integer merchantId = merchantLoginData.getMerchantId();
                            if (merchantId != null) {
                                postModel.setBcId(merchantId);
                            }
                        }
                        // The login id comes from the shared preference stored under
                        // "USERNAME_PREF".
                        postModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                        postModel.setCorporateId(Globals.selectedCorporate);
                        postModel.setImei(Utils.getImei(context));
                        postModel.setMobileNumber(mobileNumber);
                        // This status id is overwritten two lines below by the one from the
                        // intent's post model, so the intent value is the one sent.
                        postModel.setStatusId(response.getStatusId());
                        // The transaction id from the intent model is copied only when present, so
                        // the new model leaves it unset otherwise.
                        if(iciciQrPostModel.getFingPayTransactionId() != null)
                            postModel.setFingPayTransactionId(iciciQrPostModel.getFingPayTransactionId());
                        postModel.setStatusId(iciciQrPostModel.getStatusId());
                        postModel.setQrInfo(Globals.qrInfo);

                        // Stored before the task starts so that goNext serializes exactly the
                        // model that was submitted.
                        iciciQrPostModel = postModel;
                        new QrPostTask().execute(postModel);
                    }
                }
            } else if (id == R.id.btn_ok) {
                imageLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Checking the notes box reveals the image section and sets the flag the upload step reads;
     * unchecking hides it but keeps the captured bitmaps.
     */
    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                imagesLayout.setVisibility(View.VISIBLE);
                checked = true;
            } else {
                imagesLayout.setVisibility(View.GONE);
                checked = false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_agent_screen);

        // The content is drawn behind the system bars, which is why the insets listener below has
        // to pad the root view.
        EdgeToEdge.enable(CmsConfidencePetroleumAgentScreen.this);
        // Pad the root view for the bar insets and lift its bottom above the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, insets) -> {
            Insets barInsets = insets.getInsets(519);
            Insets imeInsets = insets.getInsets(8);
            view.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
            // When the keyboard is showing, its height replaces the bar's bottom padding so the
            // form and button stay above it.
            if (imeInsets.bottom > 0)
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                        imeInsets.bottom);
            return insets;
        });

        WindowInsetsControllerCompat insetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Requests dark icons on light status and navigation bars to match the light screen
        // background.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        context = CmsConfidencePetroleumAgentScreen.this;

        dataSource = new DataSource(context);

        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.confidence_petroleum));

        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        stopIdTv = (TextView) findViewById(R.id.tv_stop_id);
        clientNameTv = (TextView) findViewById(R.id.tv_client_name);
        totalAmtTv = (TextView) findViewById(R.id.tv_total_amount);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        listView = (NonScrollableListView) findViewById(R.id.lv_denominations);
        totalCb = (CheckBox) findViewById(R.id.cb_total);
        notesCb = (CheckBox) findViewById(R.id.cb_notes);
        notesCb.setOnCheckedChangeListener(changeListener);

        imagesLayout = (LinearLayout) findViewById(R.id.layout_images);
        longClickTv = (TextView) findViewById(R.id.tv_long_click);
        addIv = (ImageView) findViewById(R.id.iv_add);
        addIv.setOnClickListener(listener);
        capImagesLv = (ListView) findViewById(R.id.lv_cap_images);
        imageAdapter = new ImageAdapter(context, R.layout.image_child, bitmaps);
        capImagesLv.setAdapter(imageAdapter);
        collectBtn = (Button) findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);
        imageLayout = (RelativeLayout) findViewById(R.id.layout_image_popup);
        blurView = findViewById(R.id.view_blur_image);
        // The translucent view behind the image popup consumes every touch, so views underneath
        // get no taps while the popup is open.
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        imageView = (ImageView) findViewById(R.id.iv_image_view);
        okBtn = (Button) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(listener);

        // Rows are built from globals before the intent model is parsed, because setData does not
        // use that model.
        setData();

        // Parses the JSON post model the previous screen passed in the "postmodel" extra.
        iciciQrPostModel = new Gson().fromJson(getIntent().getStringExtra("postmodel"),IciciQrPostModel.class);

        Utils.logD("fp agent screen :" + iciciQrPostModel);
    }

    /**
     * The camera activity's result comes back through onActivityResult with REQUEST_CAMERA.
     */
    private void takePicture(){
        Intent takePictureIntent = new Intent(context, CameraActivity.class);
        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {

            try {
                // The captured image's Uri arrives in the EXTRA_STREAM extra and is decoded with
                // BitmapScalingUtil.
                String fileString = ((Uri) data.getExtras().get(Intent.EXTRA_STREAM)).toString();
                Uri imageUri = Uri.parse(fileString);
                Bitmap cameraBitmap = BitmapScalingUtil.bitmapFromUri(context, imageUri);

                if (cameraBitmap == null) {
                    return;
                }

                int width = cameraBitmap.getWidth();
                int height = cameraBitmap.getHeight();

                android.graphics.Matrix matrix = new android.graphics.Matrix();
                // Landscape captures are turned to portrait; a 4000x3000 bitmap is rotated 90
                // degrees into a 3000x4000 one, while portrait or square images keep an identity
                // matrix.
                if (width > height) {
                    matrix.postRotate(90);
                }

                // The last argument turns on filtering while the matrix is applied.
                Bitmap nim = Bitmap.createBitmap(cameraBitmap, 0, 0, width, height, matrix, true);

                bitmaps.add(nim);
                refresh();
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called after every change to the bitmap list so the list view and the long-press hint stay
     * in step with it.
     */
    private void refresh() {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

        // The long-press hint is shown only while there is at least one image that can be deleted.
        if (Utils.isValidArrayList((ArrayList) bitmaps)) {
            longClickTv.setVisibility(View.VISIBLE);
        } else {
            longClickTv.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the captured photos. A tap opens the full-size popup and a long press asks for
     * deletion.
     */
    public class ImageAdapter extends ArrayAdapter<Bitmap> {

        private int layoutId;
        private LayoutInflater inflater;

        public ImageAdapter(Context context, int rowLayoutId, List<Bitmap> objects) {
            super(context, 0, objects);

            this.layoutId = rowLayoutId;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            // A new row is inflated on every call and the recycled row is ignored, so each row
            // gets fresh listeners bound to its own position.
            row = inflater.inflate(layoutId, parent, false);

            ImageViewHolder vHolder = new ImageViewHolder();
            vHolder.image = (ImageView) row.findViewById(R.id.iv_image);
            // The position is stored on the image view so both listeners can find the bitmap that
            // was pressed.
            vHolder.image.setTag(position);

            row.setTag(vHolder);

            Bitmap image = getItem(position);
            if (image != null) {
                vHolder.image.setImageBitmap(image);
            }

            vHolder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = (int) v.getTag();

                    Bitmap image = getItem(pos);
                    if (image != null) {
                        // The pressed bitmap is remembered so removeImage knows what to delete
                        // once the dialog answers.
                        selBitmap = image;
                        showPopUp();
                    }

                    return true;
                }
            });

            vHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();

                    Bitmap image = getItem(pos);
                    if (image != null) {
                        // Shows the bitmap in the overlay; the OK button's branch in the shared
                        // listener hides it again.
                        imageView.setImageBitmap(image);
                        imageLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            return row;
        }
    }

    /**
     * Removes the bitmap chosen by the last long-press and refreshes the list. Clearing selBitmap
     * afterwards makes a second call do nothing.
     */
    public void removeImage() {
        if (selBitmap != null) {
            bitmaps.remove(selBitmap);
            refresh();

            selBitmap = null;
        }
    }
    /**
     * The dialog cannot be dismissed by back or by an outside tap, so the user has to answer the
     * delete prompt.
     */
    public void showPopUp() {
        Dialog send_errDlg = new CustomDialog2(this, getString(R.string.del_image));
        send_errDlg.setCancelable(false);
        send_errDlg.show();
    }

    /**
     * Fills the header fields and denomination rows from Globals.qrInfo and Globals.qrResponse; if
     * either is missing the screen keeps its layout defaults.
     */
    private void setData() {
        if (Globals.qrResponse != null) {
            IciciQrInfoPostModel qrInfo = Globals.qrInfo;
            if (qrInfo != null) {
                String stopId = qrInfo.getStopID();
                if (Utils.isValidString(stopId)) {
                    stopIdTv.setText(stopId);
                }

                IciciQrPostModel response = Globals.qrResponse.getData();
                String clientName = response.getClientName();
                if (Utils.isValidString(clientName)) {
                    clientNameTv.setText(clientName);
                }

                // The displayed total comes from the QR info's own total amount, not from the sum
                // computed below.
                String totalPrice = Utils.getFormattedPrice(Globals.qrInfo.getTotalAmount());
                if (Utils.isValidString(totalPrice)) {
                    totalAmtTv.setText(totalPrice);
                }

                int totalCount = 0;
                double totTotal = 0.0;

                denominationList = new ArrayList<>();

                // Each note value with a positive count adds a row labelled "value X ", its count
                // and count times value. The product is computed in int and then widened to
                // double; for example 3 notes of 500 give the row "500 X ", 3, 1500.
                int denom2000 = Globals.qrInfo.getDenominations2000();
                if (denom2000 > 0) {
                    double total = denom2000 * 2000;
                    totTotal = totTotal + total;
                    totalCount = totalCount + denom2000;

                    denominationList.add(new DenominationData("2000 X ", denom2000, total));
                }

                int denom500 = Globals.qrInfo.getDenominations500();
                if (denom500 > 0) {
                    double total = denom500 * 500;
                    totTotal = totTotal + total;
                    totalCount = totalCount + denom500;

                    denominationList.add(new DenominationData("500 X ", denom500, total));
                }

                int denom200 = Globals.qrInfo.getDenominations200();
                if (denom200 > 0) {
                    double total = denom200 * 200;
                    totTotal = totTotal + total;
                    totalCount = totalCount + denom200;

                    denominationList.add(new DenominationData("200 X ", denom200, total));
                }

                int denom100 = Globals.qrInfo.getDenominations100();
                if (denom100 > 0) {
                    double total = denom100 * 100;
                    totTotal = totTotal + total;
                    totalCount = totalCount + denom100;

                    denominationList.add(new DenominationData("100 X ", denom100, total));
                }

                int denom50 = Globals.qrInfo.getDenominations50();
                if (denom50 > 0) {
                    double total = denom50 * 50;
                    totTotal = totTotal + total;
                    totalCount = totalCount + denom50;

                    denominationList.add(new DenominationData("50 X ", denom50, total));
                }

                int denom20 = Globals.qrInfo.getDenominations20();
                if (denom20 > 0) {
                    double total = denom20 * 20;
                    totTotal = totTotal + total;
                    totalCount = totalCount + denom20;

                    denominationList.add(new DenominationData("20 X ", denom20, total));
                }

                int denom10 = Globals.qrInfo.getDenominations10();
                if (denom10 > 0) {
                    double total = denom10 * 10;
                    totTotal = totTotal + total;
                    totalCount = totalCount + denom10;

                    denominationList.add(new DenominationData("10 X ", denom10, total));
                }

                // Coins are an amount rather than a count. They add to the value sum but not to
                // the note count, and their row stores -1 as the count, which MyAdapter shows as "
                // - ".
                int coins = Globals.qrInfo.getDenominationsCoins();
                if (coins > 0) {
                    totTotal = totTotal + coins;

                    denominationList.add(new DenominationData("Coins", -1, coins));
                }
                // The TOTAL row sums note counts and all values. For 2x2000, 3x500 and coins of
                // 15, the rows are 4000, 1500 and 15, and TOTAL has count 5 and value 5515.
                denominationList.add(new DenominationData("TOTAL", totalCount, totTotal));

                adapter = new MyAdapter(context, R.layout.denomination_child, denominationList);
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Passes the trimmed mobile number and the submitted post model as JSON to the success screen,
     * then finishes so back does not return here.
     */
    private void goNext() {
        Intent intent = new Intent(context, CmsSuccessScreen.class);
        intent.putExtra("mobile", mobileEt.getText().toString().trim());
        intent.putExtra("postmodel",new Gson().toJson(iciciQrPostModel));
        // Any result the success screen sets is forwarded to whoever started this activity,
        // because this one finishes straight away.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the confirmation post and optional image upload off the UI thread. It reports only
     * through Globals.lastErrMsg and isLogout, and always returns null.
     */
    public class QrPostTask extends AsyncTask<IciciQrPostModel, Object, String> {
        @Override
        public void onPreExecute() {
            // Closes any earlier progress dialog and clears the last error before showing a new
            // one, so only this run's failures are reported.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(CmsConfidencePetroleumAgentScreen.this);
        }

        @Override
        public String doInBackground(IciciQrPostModel... urls) {

            try {
                String postUrl = FingPayUtils.getIciciQrConfirmUrl();
                String jsonData = "";

                IciciQrPostModel iciciQrPostModel = urls[0];
                // If the URL or the model is missing, the JSON stays empty and no request is made;
                // no message is set, so onPostExecute goes on to the next screen.
                if (Utils.isValidString(postUrl) && iciciQrPostModel != null) {
                    jsonData = gson.toJson(iciciQrPostModel);
                }

                if (Utils.isValidString(jsonData)) {
                    Utils.logD(jsonData);

                    InputStream in = HttpRequest.postData(postUrl, jsonData, context);
                    if (in != null) {
                        // A null parsed response sets the response_null message, but a null stream
                        // sets nothing and is treated as success.
                        PaymentResponse response = (PaymentResponse) Utils.parseResponse(in, PaymentResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());

                            // These two status codes take priority over the status flag and mark
                            // the error dialog as the logout variant.
                            if (response.getStatusCode() == 10006 || response.getStatusCode() == 10018) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else if (response.isStatus()) {

                                // The successful payment response is kept globally before the
                                // upload, so it stays set even if the upload later fails.
                                Globals.paymentResponse = response;

                                // Photos are uploaded only after a successful confirmation, when
                                // the notes box is checked and images exist; they carry the status
                                // id of the submitted model.
                                if (checked && Utils.isValidArrayList((ArrayList) bitmaps)) {
                                    String imagePostUrl = FingPayUtils.getIciciPostImagesUrl();

                                    IciciImagesModel imagesModel = new IciciImagesModel();
                                    imagesModel.setStatusId(iciciQrPostModel.getStatusId());

                                    ArrayList<String> images = new ArrayList<>();
                                    for (Bitmap image : bitmaps) {
                                        String encoded = encodeTobase64(image);
                                        // A bitmap whose encoding comes back empty is skipped, so
                                        // the upload can carry fewer images than were captured.
                                        if (Utils.isValidString(encoded)) {
                                            images.add(encoded);
                                        }
                                    }
                                    imagesModel.setImages(images);

                                    jsonData = imageGson.toJson(imagesModel);
                                    if (Utils.isValidString(jsonData)) {
                                        InputStream imagesIn = HttpRequest.postData(imagePostUrl, jsonData, context);
                                        if (imagesIn != null) {
                                           GeneralResponse imagesResponse = (GeneralResponse)
                                                    Utils.parseResponse(imagesIn, GeneralResponse.class);
                                            if (imagesResponse != null) {
                                                Utils.logD(imagesResponse.toString());

                                                // A failed upload sets an error message, which makes
                                                // onPostExecute show the dialog and not open the
                                                // success screen, even though the payment already
                                                // succeeded.
                                                if (!imagesResponse.isStatus()) {
                                                    if (imagesResponse.getStatusCode() == 10006 || imagesResponse.getStatusCode() == 10018) {
                                                        isLogout = true;
                                                        Globals.lastErrMsg = imagesResponse.getMessage();
                                                    } else {
                                                        Globals.lastErrMsg = imagesResponse.getMessage();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else
                            Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }

            } catch (Exception ex) {
                // A message set before the exception is kept, and the exception text is used only
                // when none exists.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // showErrorDialog returns false when it has shown an error, so the success screen
            // opens only when no message was recorded.
            if (!showErrorDialog()) {
            } else {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(str);
        }
    }

    /**
     * Shows a non-cancelable dialog with the pending error and returns false; with no message it
     * returns true. Clearing lastErrMsg stops the same error showing twice, and the progress
     * dialog is closed here because onPostExecute closes it only on success.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            // Only logout-status errors build the dialog with its last flag true, and the flag is
            // reset so a later plain error is not shown as a logout.
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(CmsConfidencePetroleumAgentScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(CmsConfidencePetroleumAgentScreen.this, Globals.lastErrMsg, false, false);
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
     * Compresses the bitmap to JPEG at quality 70 and encodes the bytes as base64. NO_WRAP keeps
     * the result on one line so it sits inside a JSON string without line breaks.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);
        return imageEncoded;
    }

    /**
     * Shows one row per DenominationData entry built by setData, including the Coins and TOTAL
     * rows.
     */
    public class MyAdapter extends ArrayAdapter<DenominationData> {

        private int layoutId;
        private LayoutInflater inflater;

        public MyAdapter(Context context, int rowLayoutId, List<DenominationData> objects) {
            super(context, 0, objects);

            this.layoutId = rowLayoutId;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // Like ImageAdapter, it inflates a fresh row each time; the holder is tagged on the
            // row but never read back.
            row = inflater.inflate(layoutId, parent, false);

            ViewHolder vHolder = new ViewHolder();
            vHolder.denominationTv = (TextView) row.findViewById(R.id.tv_denomination);
            vHolder.countTv = (TextView) row.findViewById(R.id.tv_count);
            vHolder.valueTv = (TextView) row.findViewById(R.id.tv_value);

            row.setTag(vHolder);

            DenominationData data = getItem(position);
            String denomination = data.getDenomination();
            if (Utils.isValidString(denomination)) {
                vHolder.denominationTv.setText(denomination);
            }

            int count = data.getCount();
            // -1 marks the Coins row, which shows " - " instead of a count.
            if (count != -1) {
                vHolder.countTv.setText(String.valueOf(count));
            } else {
                vHolder.countTv.setText(" - ");
            }

            // Values are formatted with the grouping pattern "#,##,##,##0", and the cell is left
            // unchanged if formatting gives an empty string.
            String total = Utils.getFormattedPrice(data.getTotal(), "#,##,##,##0");
            if (Utils.isValidString(total)) {
                vHolder.valueTv.setText(total);
            }
            return row;
        }
    }

    public class ViewHolder {
        public TextView denominationTv;
        public TextView countTv;
        public TextView valueTv;
    }

    public class ImageViewHolder {
        public ImageView image;
    }
}
