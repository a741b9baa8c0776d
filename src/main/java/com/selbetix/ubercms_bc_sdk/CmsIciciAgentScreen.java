/*
 * Shows a cash collection summary built from the shared QR info and QR response globals. The agent
 * enters a customer mobile number, confirms the total and can attach up to three camera photos
 * before submitting. On create, setData fills the header and a denomination table, and the
 * intent's "postmodel" JSON is parsed into the model the submit step reads from. The collect
 * button checks the input, builds a new post model and runs QrPostTask, which posts it and, when
 * it succeeds and photos are attached, uploads them base64-encoded. Any message left in
 * Globals.lastErrMsg is shown in a dialog; otherwise the success screen opens and this one
 * finishes.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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

public class CmsIciciAgentScreen extends BaseActivity {

    private View blurView;
    private RelativeLayout imageLayout;
    private ImageView imageView;
    private Button okBtn;

    private Context context;
    private DataSource dataSource;
    private CustomDialogRnfi errDlg;

    private TextView screenTv;
    private TextView versionTv;

    private TextView stopIdTv;
    private TextView clientNameTv;
    private TextView totalAmtTv;
    private EditText mobileEt;
    private NonScrollableListView listView;
    private CheckBox totalCb, notesCb;
    private LinearLayout imagesLayout;
    private TextView longClickTv;
    private ImageView addIv;
    private ListView capImagesLv;
    private Button collectBtn;

    /**
     * Captured photos in display order. The same list instance backs imageAdapter, so adding or
     * removing here and then calling refresh updates the list on screen.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Photo picked by long press, kept until removeImage drops it from bitmaps.
     */
    private Bitmap selBitmap = null;

    /**
     * Rows for the denomination table, rebuilt by setData and always ending with a TOTAL row.
     */
    private List<DenominationData> denominationList = new ArrayList<DenominationData>();

    /**
     * Request code passed to the camera activity and matched again in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 1;

    private MyAdapter adapter;
    private ImageAdapter imageAdapter;

    private Gson gson = new Gson();
    /**
     * Set by the background task when either logout status code comes back; read and reset by
     * showErrorDialog.
     */
    private boolean isLogout = false;

    /**
     * Gson escapes '=' and similar characters as unicode sequences by default. Turning that off
     * keeps base64 padding literal in the image upload JSON.
     */
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Starts as the model parsed from the intent and is replaced by the model actually posted,
     * which goNext forwards to the success screen.
     */
    private IciciQrPostModel iciciQrPostModel;
    /**
     * Mirrors the notes checkbox so the background task can decide on the image upload without
     * touching the view.
     */
    private boolean checked = false;

    PaymentResponse trResponse;

    /**
     * One click handler serves the add-photo, collect and preview OK buttons, told apart by view
     * id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == R.id.iv_add) {

                // A new capture is allowed while 0, 1 or 2 photos are held, so this button
                // attaches at most three.
                if (bitmaps.size() <= 2) {

                    takePicture();
                } else {

                    Utils.showToast(context, getString(R.string.max_images));
                }
            } else if (id == R.id.btn_collect) {

                String mobileVal = mobileEt.getText().toString().trim();

                // The trimmed number must be exactly 10 characters. For example, " 9876543210 "
                // passes after trimming, while a 9-digit entry shows the alert.
                if (!Utils.isValidString(mobileVal) || (mobileVal.length() != 10)) {

                    Utils.showSimpleAlert(CmsIciciAgentScreen.this, getString(R.string.valid_mobile));
                } else if (!totalCb.isChecked()) {

                    Utils.showSimpleAlert(CmsIciciAgentScreen.this, getString(R.string.total_confirm));
                } else if (notesCb.isChecked() && !(notesCb.isChecked() && Utils.isValidArrayList((ArrayList<Bitmap>) bitmaps))) {

                    Utils.showSimpleAlert(CmsIciciAgentScreen.this, getString(R.string.notes_confirm));
                } else {

                    Utils.dismissKeyboard(mobileEt);

                    IciciQrPostModel model = new IciciQrPostModel();
                    model.setQrInfo(Globals.qrInfo);

                    // If the QR response holds no data, the tap does nothing more and shows no
                    // message.
                    IciciQrPostModel responseModel = Globals.qrResponse.getData();

                    if (responseModel != null) {

                        // This is the same corporate number that is written into the model below.
                        Globals.selectedCorporate = 443;

                        model.setBcLatitude(responseModel.getBcLatitude());
                        model.setBcLongitude(responseModel.getBcLongitude());

                        MerchantLoginData loginData = Globals.merchantLoginData;

                        if (loginData != null) {

                            Integer bcId = loginData.getMerchantId();

                            if (bcId != null)
                                model.setBcId(bcId);
                        }

                        // The login id comes from the stored USERNAME_PREF value, not from
                        // merchantLoginData.
                        model.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                        model.setCorporateId(443);
                        model.setImei(Utils.getImei(context));
                        model.setMobileNumber(mobileVal);

                        model.setStatusId(responseModel.getStatusId());

                        // The transaction id is copied from the intent model only when it is
                        // present.
                        if (iciciQrPostModel.getFingPayTransactionId() != null)

                            model.setFingPayTransactionId(iciciQrPostModel.getFingPayTransactionId());

                        // This overwrites the status id taken from the response data a few steps
                        // earlier, so the intent model's status id is what gets posted.
                        model.setStatusId(iciciQrPostModel.getStatusId());

                        model.setQrInfo(Globals.qrInfo);

                        // Kept so goNext can forward exactly what was posted.
                        iciciQrPostModel = model;

                        new QrPostTask().execute(model);
                    }
                }
            } else if (id == R.id.btn_ok) {

                // Hides the full-size preview overlay that opens when a thumbnail is tapped.
                imageLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.cms_icici_agent_screen);
        EdgeToEdge.enable(this);

        // Pad for the system bars and keep the bottom above the keyboard when it is shown
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {

            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

            // While the keyboard is up, the bottom padding becomes the keyboard height, so content
            // is not hidden under it. For example, a 900px keyboard over a 130px navigation bar
            // leaves 900px of bottom padding.
            if (ime.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }

            return insets;
        });

        // Asks for dark status and navigation bar icons, which suit a light background behind the
        // edge-to-edge bars.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);

        context = this;
        dataSource = new DataSource(this);

        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.icici));

        versionTv = findViewById(R.id.tv_version);

        String version = Utils.getVersion(context);

        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        stopIdTv = findViewById(R.id.tv_stop_id);
        clientNameTv = findViewById(R.id.tv_client_name);
        totalAmtTv = findViewById(R.id.tv_total_amount);
        mobileEt = findViewById(R.id.et_mobile);
        listView = findViewById(R.id.lv_denominations);
        totalCb = findViewById(R.id.cb_total);
        notesCb = findViewById(R.id.cb_notes);

        // Toggling the notes box shows or hides the photo section and updates checked.
        notesCb.setOnCheckedChangeListener(changeListener);

        imagesLayout = findViewById(R.id.layout_images);
        longClickTv = findViewById(R.id.tv_long_click);
        addIv = findViewById(R.id.iv_add);

        addIv.setOnClickListener(listener);

        capImagesLv = findViewById(R.id.lv_cap_images);
        imageAdapter = new ImageAdapter(context, R.layout.image_child, bitmaps);
        capImagesLv.setAdapter(imageAdapter);

        collectBtn = findViewById(R.id.btn_collect);

        collectBtn.setOnClickListener(listener);

        imageLayout = findViewById(R.id.layout_image_popup);
        blurView = findViewById(R.id.view_blur_image);

        // Every touch on the dimmed backdrop is consumed, so taps behind the preview do not reach
        // the form while it is visible.
        blurView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Consume TouchEvent
                return true;
            }
        });

        imageView = findViewById(R.id.iv_image_view);
        okBtn = findViewById(R.id.btn_ok);

        okBtn.setOnClickListener(listener);

        // setData reads only the globals, so it can run before the intent model is parsed.
        setData();

        Gson gson = new Gson();

        // The collect handler reads fields from this model, so the starting activity has to supply
        // the "postmodel" extra.
        iciciQrPostModel = gson.fromJson(getIntent().getStringExtra("postmodel"), IciciQrPostModel.class);

        Utils.logD("fp agent screen :" + iciciQrPostModel);
    }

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

    /**
     * Redraws the thumbnail list after bitmaps changes. The long-press hint is shown only when
     * isValidArrayList accepts the list.
     */
    private void refresh() {

        if (imageAdapter != null) {

            imageAdapter.notifyDataSetChanged();
        }

        if (Utils.isValidArrayList((ArrayList<Bitmap>) bitmaps)) {

            longClickTv.setVisibility(View.VISIBLE);
        } else {

            longClickTv.setVisibility(View.GONE);
        }
    }

    private void takePicture() {

        Intent intent = new Intent(context, CameraActivity.class);
        // The result comes back in onActivityResult under REQUEST_CAMERA.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled captures and other request codes are ignored.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CAMERA) {

                try {
                    // The camera activity returns the photo's location as a Uri in EXTRA_STREAM.
                    String uriStr = ((Uri) data.getExtras().get(Intent.EXTRA_STREAM)).toString();

                    Bitmap bitmap = BitmapScalingUtil.bitmapFromUri(context, Uri.parse(uriStr));

                    if (bitmap != null) {

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        Matrix matrix = new Matrix();

                        // Landscape images are turned 90 degrees so every stored photo is
                        // portrait. For example, 4000x3000 becomes 3000x4000, while 3000x4000
                        // passes through with an identity matrix.
                        if (width > height) {

                            matrix.postRotate(90);
                        }

                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                        bitmaps.add(bitmap);

                        refresh();
                    }
                } catch (FileNotFoundException f) {

                    f.printStackTrace();
                } catch (IOException i) {

                    i.printStackTrace();
                }
            }
        }
    }

    /**
     * Thumbnail adapter over bitmaps. Each row's image opens the preview on tap and asks for
     * deletion on long press.
     */
    public class ImageAdapter extends ArrayAdapter<Bitmap> {

        private LayoutInflater inflater;
        private int layoutId;

        public ImageAdapter(Context context, int resId, List<Bitmap> objects) {

            super(context, 0, objects);
            layoutId = resId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override

        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            final ImageViewHolder holder;

            // A new row is inflated on every call; convertView is not reused.
            view = inflater.inflate(layoutId, parent, false);

            holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            // The row's position is stored as the tag so both listeners can look up the bitmap
            // when clicked.
            holder.image.setTag(position);

            view.setTag(holder);

            final Bitmap bitmap = getItem(position);

            if (bitmap != null) {

                holder.image.setImageBitmap(bitmap);
            }

            holder.image.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    int pos = (Integer) v.getTag();

                    Bitmap bitmap = getItem(pos);

                    if (bitmap != null) {

                        // Remembered for removeImage before the delete prompt opens.
                        selBitmap = bitmap;

                        showPopUp();
                    }

                    return true;
                }
            });

            holder.image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int pos = (Integer) v.getTag();

                    Bitmap bitmap = getItem(pos);

                    if (bitmap != null) {

                        // Shows the tapped photo in the overlay, which btn_ok hides again.
                        imageView.setImageBitmap(bitmap);
                        imageLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            return view;
        }
    }

    public class ImageViewHolder {

        public ImageView image;
    }

    /**
     * Compresses to JPEG at quality 70, then base64-encodes without line breaks so the string fits
     * in a single JSON value.
     */
    public static String encodeTobase64(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.NO_WRAP);

        return encImage;
    }

    /**
     * Posts the collection off the main thread. Its result string is always null; outcomes are
     * passed through Globals.lastErrMsg, Globals.paymentResponse and isLogout instead.
     */
    public class QrPostTask extends AsyncTask<IciciQrPostModel, Object, String> {

        @Override
        public void onPreExecute() {

            // Closes any dialog left open and clears the last error, so only failures from this
            // run can block the success screen. Then it shows a fresh progress dialog.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(IciciQrPostModel... iciciQrPostModel) {

            try {

                String url = FingPayUtils.getIciciQrConfirmUrl();
                String json = "";

                IciciQrPostModel model = iciciQrPostModel[0];

                // If the confirm URL is invalid or no model was passed, json stays empty and
                // nothing is posted. No message is set either, so onPostExecute goes on to the
                // success screen.
                if (Utils.isValidString(url) && model != null) {

                    json = gson.toJson(model);
                }

                if (Utils.isValidString(json)) {

                    Utils.logD(json);

                    InputStream istream = HttpRequest.postData(url, json, context);

                    // A null stream also leaves lastErrMsg empty, with the same result.
                    if (istream != null) {

                        PaymentResponse response = (PaymentResponse) Utils.parseResponse(istream, PaymentResponse.class);

                        if (response != null) {

                            Utils.logD(response.toString());

                            long statusCode = response.getStatusCode();

                            // Either of these two status codes marks the session for logout and
                            // keeps the server's message for the dialog.
                            if (statusCode == 10006L || statusCode == 10018L) {

                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else {

                                if (response.isStatus()) {

                                    // Saved before any photo upload, so it stays set even if the
                                    // upload then fails.
                                    Globals.paymentResponse = response;

                                    // Photos are uploaded only after a successful confirm, and
                                    // only while the notes box is checked.
                                    if (checked && Utils.isValidArrayList((ArrayList<Bitmap>) bitmaps)) {

                                        String imagesUrl = FingPayUtils.getIciciPostImagesUrl();

                                        IciciImagesModel imagesModel = new IciciImagesModel();
                                        // The posted model's status id is sent along with the
                                        // photos.
                                        imagesModel.setStatusId(model.getStatusId());

                                        ArrayList<String> images = new ArrayList<String>();

                                        for (Bitmap image : bitmaps) {

                                            String encImage = encodeTobase64(image);

                                            // Entries that fail isValidString are skipped, so the
                                            // upload may carry fewer images than bitmaps holds.
                                            if (Utils.isValidString(encImage)) {

                                                images.add(encImage);
                                            }
                                        }

                                        imagesModel.setImages(images);

                                        String imagesJson = imageGson.toJson(imagesModel);

                                        if (Utils.isValidString(imagesJson)) {

                                            istream = HttpRequest.postData(imagesUrl, imagesJson, context);

                                            if (istream != null) {

                                                GeneralResponse genResponse = (GeneralResponse) Utils.parseResponse(istream, GeneralResponse.class);

                                                if (genResponse != null) {

                                                    Utils.logD(genResponse.toString());

                                                    // A failed upload sets lastErrMsg. onPostExecute
                                                    // then shows the error instead of moving on, even
                                                    // though the confirm succeeded.
                                                    if (!genResponse.isStatus()) {

                                                        // This reads the code from the upload
                                                        // response.
                                                        statusCode = genResponse.getStatusCode();

                                                        // These are the same two logout codes checked for
                                                        // the confirm response.
                                                        if (statusCode == 10006L || statusCode == 10018L) {

                                                            isLogout = true;
                                                            Globals.lastErrMsg = genResponse.getMessage();
                                                        } else {

                                                            Globals.lastErrMsg = genResponse.getMessage();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {

                                    Globals.lastErrMsg = response.getMessage();
                                }
                            }
                        } else {

                            // A confirm response that parses to null is reported with a fixed
                            // string.
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception ex) {

                // A message already set by an earlier step takes priority over the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {

                    Globals.lastErrMsg = ex.toString();
                }
            }

            return null;
        }

        @Override

        public void onPostExecute(String result) {

            // showErrorDialog returns true only when no error message is pending. On error it
            // dismisses the progress dialog itself and the user stays on this screen.
            if (showErrorDialog()) {

                Utils.dismissProgressDialog();

                goNext();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Opens the success screen with the entered mobile number and the posted model as JSON. It
     * then finishes, so Back does not return here.
     */
    private void goNext() {

        Intent intent = new Intent(context, CmsSuccessScreen.class);

        intent.putExtra("mobile", mobileEt.getText().toString().trim());
        intent.putExtra("postmodel", new Gson().toJson(iciciQrPostModel));
        // The success screen's result goes to whichever activity started this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);

        finish();
    }

    /**
     * Returns false after showing an alert when Globals.lastErrMsg is non-empty, and true
     * otherwise.
     */
    private boolean showErrorDialog() {

        boolean ok = true;

        String err = Globals.lastErrMsg;

        if (err != null && err.length() > 0) {

            ok = false;

            // In the logout case the dialog is built with its last flag true. The flag is then
            // cleared so the next error starts fresh.
            if (isLogout) {

                isLogout = false;

                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {

                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }

            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);

            // Cleared before showing, so a later run does not show the same message again.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
        }

        return ok;
    }

    /**
     * Fills stop id, client name and total from the globals and builds the denomination table. It
     * does nothing if either global is null.
     */
    private void setData() {

        if (Globals.qrResponse != null && Globals.qrInfo != null) {

            String stopId = Globals.qrInfo.getStopID();

            if (Utils.isValidString(stopId)) {

                stopIdTv.setText(stopId);
            }

            String clientName = Globals.qrResponse.getData() != null ? Globals.qrResponse.getData().getClientName() : null;

            if (Utils.isValidString(clientName)) {

                clientNameTv.setText(clientName);
            }

            String total = Utils.getFormattedPrice(Globals.qrInfo.getTotalAmount());

            if (Utils.isValidString(total)) {

                totalAmtTv.setText(total);
            }

            // The value sums every row's total, while the count sums note counts only. Coins add
            // to the value but not to the count.
            double totalValue = 0;
            int totalCount = 0;

            denominationList = new ArrayList<>();

            int denominations2000 = Globals.qrInfo.getDenominations2000();

            if (denominations2000 > 0) {

                // For example, 3 notes give 6000 for this row.
                double total2000 = 2000 * denominations2000;

                totalValue += total2000;

                denominationList.add(new DenominationData("2000 X ", denominations2000, total2000));

                // Plain assignment is enough here because this is the first row, when totalCount
                // is still 0.
                totalCount = denominations2000;
            }

            int denominations500 = Globals.qrInfo.getDenominations500();

            if (denominations500 > 0) {

                double total500 = 500 * denominations500;

                totalValue += total500;

                totalCount += denominations500;

                denominationList.add(new DenominationData("500 X ", denominations500, total500));
            }

            int denominations200 = Globals.qrInfo.getDenominations200();

            if (denominations200 > 0) {

                double total200 = 200 * denominations200;

                totalValue += total200;

                totalCount += denominations200;

                denominationList.add(new DenominationData("200 X ", denominations200, total200));
            }

            int denominations100 = Globals.qrInfo.getDenominations100();

            if (denominations100 > 0) {

                double total100 = 100 * denominations100;

                totalValue += total100;

                totalCount += denominations100;

                denominationList.add(new DenominationData("100 X ", denominations100, total100));
            }
            int denominations50 = Globals.qrInfo.getDenominations50();

            if (denominations50 > 0) {

                double total50 = 50 * denominations50;

                totalValue += total50;

                totalCount += denominations50;

                denominationList.add(new DenominationData("50 X ", denominations50, total50));
            }

            int denominations20 = Globals.qrInfo.getDenominations20();

            if (denominations20 > 0) {

                double total20 = 20 * denominations20;

                totalValue += total20;

                totalCount += denominations20;

                denominationList.add(new DenominationData("20 X ", denominations20, total20));
            }

            int denominations10 = Globals.qrInfo.getDenominations10();

            if (denominations10 > 0) {

                double total10 = 10 * denominations10;

                totalValue += total10;

                totalCount += denominations10;

                denominationList.add(new DenominationData("10 X ", denominations10, total10));
            }

            // Coins arrive as one amount, not as a count.
            int denominationsCoin = Globals.qrInfo.getDenominationsCoins();

            if (denominationsCoin > 0) {

                totalValue += (denominationsCoin);

                // A count of -1 marks the row that MyAdapter shows with " - " instead of a number.
                denominationList.add(new DenominationData("Coins", -1, denominationsCoin));
            }

            // For example, 3x500 and 2x100 with 40 in coins gives rows of 1500, 200 and 40, then
            // TOTAL with count 5 and value 1740.
            denominationList.add(new DenominationData("TOTAL", totalCount, totalValue));

            adapter = new MyAdapter(context, R.layout.denomination_child, denominationList);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Denomination table adapter showing a label, count and value per row; like ImageAdapter, it
     * inflates a new row on each call.
     */
    public class MyAdapter extends ArrayAdapter<DenominationData> {

        private LayoutInflater inflater;
        private int layoutId;

        public MyAdapter(Context context, int resId, List<DenominationData> objects) {

            super(context, 0, objects);
            layoutId = resId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            ViewHolder holder;

            view = inflater.inflate(layoutId, parent, false);

            holder = new ViewHolder();

            holder.denominationTv = (TextView) view.findViewById(R.id.tv_denomination);
            holder.countTv = (TextView) view.findViewById(R.id.tv_count);
            holder.valueTv = (TextView) view.findViewById(R.id.tv_value);

            view.setTag(holder);

            DenominationData data = getItem(position);

            String denomination = data.getDenomination();

            if (Utils.isValidString(denomination)) {

                holder.denominationTv.setText(denomination);
            }

            int count = data.getCount();

            // -1 is the coins marker set in setData.
            if (count != -1) {

                holder.countTv.setText(String.valueOf(count));
            } else {

                holder.countTv.setText(" - ");
            }

            // Values are formatted with an explicit grouping pattern and no decimal part.
            String value = Utils.getFormattedPrice(data.getTotal(), "#,##,##,##0");

            if (Utils.isValidString(value)) {

                holder.valueTv.setText(value);
            }

            return view;
        }
    }

    public class ViewHolder {

        public TextView denominationTv;
        public TextView countTv;
        public TextView valueTv;
    }

    /**
     * Removes the long-pressed photo and clears the selection; with nothing selected it does
     * nothing. List.remove(Object) drops only the first matching entry.
     */
    public void removeImage() {

        if (selBitmap != null) {

            bitmaps.remove(selBitmap);

            refresh();

            selBitmap = null;
        }
    }

    public void showPopUp() {

        // Opens the delete prompt for the long-pressed photo. It is not cancellable, so it has to
        // be closed through its own buttons.
        Dialog dialog = new CustomDialog2(this, getString(R.string.del_image));
        dialog.setCancelable(false);
        dialog.show();
    }
}
