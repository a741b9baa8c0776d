/*
 * Shows a cash-drop collection screen built from a QR response model passed in the launching
 * intent, then starts a payment and, when asked, uploads photos of the notes before moving on to
 * the OTP screen. onCreate reads the model and wires the views, setData turns its denomination
 * JSON into rows for MyAdapter, and camera results fill the shared bitmaps list that ImageAdapter
 * displays. The collect button checks the mobile number and check boxes, builds a request model
 * and runs QrPostTask, which posts the request and then, if the notes box is ticked and the first
 * call succeeds, posts the photos as Base64 JPEG strings. Errors pass through Globals.lastErrMsg:
 * the task sets it, and showErrorDialog either shows the message and stays on this screen, or
 * finds it empty and lets goNext forward both models.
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
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.cmsdata.DenominationData;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciImagesModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalQrResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataInitPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataQrDenominations;
import com.selbetix.ubercms_bc_sdk.custom.BitmapScalingUtil;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog2;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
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

public class CmsTataCapitalScreen extends BaseActivity {

    private Context context;
    private TextView screenTv;
    private TextView versionTv;
    private Gson gson = new Gson();
    /**
     * Set on the background thread when a response carries a session-ending status code, read by
     * showErrorDialog to pick the dialog variant, and reset there.
     */
    private boolean isLogout = false;
    /**
     * Backing list shared with ImageAdapter; camera results add to it, removeImage removes from
     * it, and QrPostTask reads it to build the upload.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Bitmap picked by a long press, kept until removeImage deletes it.
     */
    private Bitmap selBitmap=null;
    private DataSource dataSource;
    private List<DenominationData> denominationList = new ArrayList<>();
    private TextView totalAmtTv;
    private EditText mobileEt;
    private TextView stopIdTv;
    private TextView clientNameTv;
    private NonScrollableListView listView;
    private CheckBox totalCb;
    private CheckBox notesCb;
    private LinearLayout imagesLayout;
    private MyAdapter adapter;
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();
    private TextView longClickTv;
    private ImageView addIv;
    private ListView capImagesLv;
    private ImageAdapter imageAdapter;
    private Button collectBtn;
    private RelativeLayout imageLayout;
    private View blurView;
    private ImageView imageView;
    private Button okBtn;
    private CustomDialogRnfi errDlg;
    /**
     * Mirrors the notes check box so the background task can decide whether to upload images
     * without touching the view.
     */
    private boolean checked=false;
    /**
     * Request from the last collect press, kept so goNext can forward it after a successful post.
     */
    private TataInitPaymentReqModel paymentReqModel;

    public static final int REQUEST_CAMERA = 1;

    /**
     * Filled from the "RESP_MODEL" extra; when null, setData shows nothing and the collect button
     * does nothing.
     */
    TataCapitalQrResponseModel qrResponseModel ;

    /**
     * One listener for the add-image, collect and OK buttons, dispatched by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_add) {
                // Capture is allowed while 0, 1 or 2 images are held, so at most three images are
                // collected.
                if (bitmaps.size() <= 2) {
                    takePicture();
                } else {
                    Utils.showToast(context, getString(R.string.max_images));
                }
            } else if (id == R.id.btn_collect) {
                String mobile = mobileEt.getText().toString().trim();
                // The trimmed number must be exactly 10 characters; for example " 9876543210 "
                // passes after trimming.
                if (Utils.isValidString(mobile) && mobile.length()==10) {
                    if (totalCb.isChecked()) {
                        // Photos are required only when the notes box is ticked; with it unticked
                        // the request goes ahead with no images.
                        if (!notesCb.isChecked() || (notesCb.isChecked() && Utils.isValidArrayList((ArrayList<?>) bitmaps))) {
                            Utils.dismissKeyboard(mobileEt);
                            if (qrResponseModel != null) {
                                TataInitPaymentReqModel postModel = new TataInitPaymentReqModel();
                                postModel.setMobileNumber(mobile);
                                postModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                                postModel.setCorporateSuperMerchantId(Globals.selectedCorporate);
                                // The drop amount comes from the response model's total, not from
                                // the sum of the denomination rows built in setData.
                                postModel.setDropAmount(qrResponseModel.getTotalAmount());
                                if (qrResponseModel != null) {
                                    String txnId = qrResponseModel.getFingpayTxnId();
                                    // The transaction id is copied only when it is non-empty, so
                                    // an empty id leaves the request field unset.
                                    if (Utils.isValidString(txnId)) {
                                        postModel.setFingpayTxnId(txnId);
                                    }
                                }
                                // Stored before the task starts so that goNext, run after a
                                // successful post, forwards this exact request.
                                paymentReqModel = postModel;
                                new QrPostTask().execute(postModel);
                            }
                        } else {
                            Utils.showSimpleAlert(CmsTataCapitalScreen.this, getString(R.string.notes_confirm));
                        }
                    } else {
                        Utils.showSimpleAlert(CmsTataCapitalScreen.this, getString(R.string.total_confirm));
                    }
                } else {
                    Utils.showSimpleAlert(CmsTataCapitalScreen.this, getString(R.string.valid_mobile));
                }
            } else if (id == R.id.btn_ok) {
                // Hides the full-size preview overlay opened by tapping a thumbnail.
                imageLayout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Shows the image area and sets checked while the notes box is ticked, and hides it and clears
     * checked when unticked.
     */
    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                imagesLayout.setVisibility(View.VISIBLE);
                checked=true;
            }else{
                imagesLayout.setVisibility(View.GONE);
                checked=false;
            }
        }
    };

    /**
     * Holds the three text views of one denomination row; a new one is built and tagged on each
     * row view.
     */
    public class ViewHolder {
        public TextView denominationTv;
        public TextView countTv;
        public TextView valueTv;
    }

    /**
     * Holds the thumbnail view of one captured-image row.
     */
    public class ImageViewHolder {
        public ImageView image;
    }

    /**
     * Passes the mobile number, the request model and the response model to the OTP screen as
     * extras.
     */
    private void goNext() {
        Intent intent = new Intent(context,CmsTataOtpScreen.class);
        // Forwards any result expected by this screen's caller on to the OTP screen, since this
        // screen closes right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("mobile",mobileEt.getText().toString().trim());
        intent.putExtra("postmodel",paymentReqModel);
        intent.putExtra("RESP_MODEL", qrResponseModel);
        startActivity(intent);
        // Closing here keeps Back from returning to this screen after the payment has been
        // started.
        finish();
    }

    /**
     * Compresses the bitmap to JPEG at quality 70 and Base64-encodes the bytes with NO_WRAP, so
     * the string has no line breaks inside the JSON body.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);
        return imageEncoded;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_agent_screen);

        // Content is drawn behind the system bars; applyWindowInsets then pads the root view so
        // nothing sits underneath them.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CmsTataCapitalScreen::applyWindowInsets);
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        context = this;
        dataSource = new DataSource(this);
        Intent intent = getIntent();
        if(intent != null) {
            // The model arrives as a Serializable extra and is cast straight to the response model
            // type.
            qrResponseModel = (TataCapitalQrResponseModel)intent.getSerializableExtra("RESP_MODEL");
        }
        screenTv = findViewById(R.id.tv_screen_name);
        // Fixed corporate ids get fixed titles; any other id takes the super-merchant name from
        // Globals.selectedCorporateModel.
        if (Globals.selectedCorporate == 1099){
            screenTv.setText("Example Finance");
        }else if (Globals.selectedCorporate == 1108) {
            screenTv.setText("Sample Corp");
        }else if(Globals.selectedCorporate == 1117){
            screenTv.setText("Demo Fund");
        }else if(Globals.selectedCorporate == 1131){
            screenTv.setText(this.getString(R.string.rnvp_tch));
        }else {
            screenTv.setText(Globals.selectedCorporateModel.getSuperMerchantName());
        }
        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        // The version line is shown only when a non-empty version string is found.
        if (Utils.isValidString(version))
            versionTv.setText("Version : " + version);

        stopIdTv = findViewById(R.id.tv_stop_id);
        clientNameTv = findViewById(R.id.tv_client_name);
        totalAmtTv = findViewById(R.id.tv_total_amount);
        mobileEt = findViewById(R.id.et_mobile);
        listView = findViewById(R.id.lv_denominations);
        totalCb = findViewById(R.id.cb_total);

        notesCb = findViewById(R.id.cb_notes);
        // The image area's visibility and the checked flag follow the notes box from here on.
        notesCb.setOnCheckedChangeListener(changeListener);
        imagesLayout = findViewById(R.id.layout_images);

        longClickTv = findViewById(R.id.tv_long_click);
        addIv = findViewById(R.id.iv_add);
        addIv.setOnClickListener(listener);
        capImagesLv = findViewById(R.id.lv_cap_images);
        // The adapter wraps the same bitmaps list, so refresh only has to call
        // notifyDataSetChanged after an add or a remove.
        imageAdapter = new ImageAdapter(context,R.layout.image_child,bitmaps);
        capImagesLv.setAdapter(imageAdapter);

        collectBtn = findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        imageLayout = findViewById(R.id.layout_image_popup);

        blurView = findViewById(R.id.view_blur_image);
        // swallow touches behind the image popup
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        imageView = findViewById(R.id.iv_image_view);
        okBtn = findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(listener);
        // Runs last because it fills views that must already be bound above.
        setData();
    }

    /**
     * Pads the view by the system-bar insets and, while the keyboard is open, replaces the bottom
     * padding with the keyboard height; for example bars with a 48 px bottom and a keyboard of 800
     * px give a bottom padding of 800. The insets are returned unconsumed.
     */
    private static WindowInsetsCompat applyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // keep the content above the soft keyboard while it is shown
        if (ime.bottom > 0) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
        }
        return insets;
    }
    /**
     * The result comes back to onActivityResult under REQUEST_CAMERA.
     */
    private void takePicture() {
        Intent intent = new Intent(context, CameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            try {
                Bundle extras = data.getExtras();
                // The captured image's Uri is read from the EXTRA_STREAM extra of the result.
                Uri uri = (Uri) extras.get(Intent.EXTRA_STREAM);
                String stringUri = uri.toString();
                // A null bitmap from the scaling helper adds nothing to the list.
                Bitmap reducedSizeBitmap = BitmapScalingUtil.bitmapFromUri(context, Uri.parse(stringUri));
                if (reducedSizeBitmap != null) {
                    int width = reducedSizeBitmap.getWidth();
                    int height = reducedSizeBitmap.getHeight();
                    Matrix matrix = new Matrix();
                    // landscape captures are turned upright
                    if (width > height) {
                        matrix.postRotate(90);
                    }
                    // Applies the matrix while copying, so a 1600x1200 capture is stored as
                    // 1200x1600 and a portrait one is copied unchanged; true enables filtering.
                    Bitmap newBitmap = Bitmap.createBitmap(reducedSizeBitmap, 0, 0, width, height, matrix, true);
                    bitmaps.add(newBitmap);
                    refresh();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // File and read errors are shown to the user as a toast holding the exception
                // text.
                Utils.showToast(context, e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Utils.showToast(context, e.toString());
            }
        }
    }

    /**
     * Fills the stop id, client name and total from the response model, then parses its
     * denomination JSON into list rows ending with a TOTAL row.
     */
    private void setData() {
        if (qrResponseModel != null) {
            String stopId = qrResponseModel.getStopId();
            if (Utils.isValidString(stopId)) {
                stopIdTv.setText(stopId);
            }
            String clientName = qrResponseModel.getClientName();
            if (Utils.isValidString(clientName)) {
                clientNameTv.setText(clientName);
            }
            String totalAmount = Utils.getFormattedPrice(qrResponseModel.getTotalAmount());
            if (Utils.isValidString(totalAmount)) {
                totalAmtTv.setText(totalAmount);
            }
            // Rebuilt from scratch on each call, so repeated calls do not stack rows.
            denominationList = new ArrayList<>();
            String denominationStr = qrResponseModel.getDenominations();
            TataQrDenominations denominations = null;
            if (Utils.isValidString(denominationStr)) {
                // An empty or missing denomination string leaves denominations null, so only the
                // TOTAL row is shown.
                denominations = gson.fromJson(denominationStr, TataQrDenominations.class);
            }
            // Running note count and value, used only for the TOTAL row.
            int countDouble = 0;
            double totalValueDouble = 0.0;
            if (denominations != null) {
                Utils.logD(denominations.toString());
                // Each note value follows the same steps: a null count adds no row, otherwise the
                // row total is count times face value; for example 3 notes of 500 give a row "500
                // X " with count 3 and total 1500, adding 3 to the count and 1500 to the value.
                Integer value = denominations.getDenominations2000();
                if (value != null) {
                    double total = value * 2000;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("2000 X ", value, total));
                }
                value = denominations.getDenominations500();
                if (value != null) {
                    double total = value * 500;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("500 X ", value, total));
                }
                value = denominations.getDenominations200();
                if (value != null) {
                    double total = value * 200;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("200 X ", value, total));
                }
                value = denominations.getDenominations100();
                if (value != null) {
                    double total = value * 100;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("100 X ", value, total));
                }
                value = denominations.getDenominations50();
                if (value != null) {
                    double total = value * 50;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("50 X ", value, total));
                }
                value = denominations.getDenominations20();
                if (value != null) {
                    double total = value * 20;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("20 X ", value, total));
                }
                value = denominations.getDenominations10();
                if (value != null) {
                    double total = value * 10;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("10 X ", value, total));
                }
                value = denominations.getDenominations5();
                if (value != null) {
                    double total = value * 5;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("5 X", value, total));
                }
                value = denominations.getDenominations2();
                if (value != null) {
                    double total = value * 2;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("2 X", value, total));
                }
                value = denominations.getDenominations1();
                if (value != null) {
                    double total = value * 1;
                    totalValueDouble += total;
                    countDouble += value;
                    denominationList.add(new DenominationData("1 X", value, total));
                }
            }

            // The TOTAL row is always appended; with no denominations it shows a count of 0 and a
            // value of 0.0.
            denominationList.add(new DenominationData("TOTAL", countDouble, totalValueDouble));
            adapter = new MyAdapter(context, R.layout.denomination_child, denominationList);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Posts the payment-init request and the optional image upload off the main thread; it returns
     * no result, and the outcome is left in Globals.lastErrMsg and isLogout for onPostExecute.
     */
    public class QrPostTask extends AsyncTask<TataInitPaymentReqModel, Object, String> {
        @Override
        public void onPreExecute() {
            // Closes any open progress dialog before showing a new one, and clears the last error
            // so any message seen afterwards comes from this run.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(TataInitPaymentReqModel... xqrReqModel) {
            try {
                String qrPostUrl = FingPayUtils.getTataCapitalInitPaymentUrl();
                String mobileByteCode = "";
                TataInitPaymentReqModel requestModel = xqrReqModel[0];
                // If the URL or the request is missing the body stays empty and no request is
                // sent.
                if (Utils.isValidString(qrPostUrl) && requestModel != null) {
                    mobileByteCode = gson.toJson(requestModel);
                }
                if (Utils.isValidString(mobileByteCode)) {
                    Utils.logD(mobileByteCode);
                    InputStream data = HttpRequest.postData(qrPostUrl, mobileByteCode,context);
                    if (data != null) {
                        // The stream is parsed into a general status response; a null result is
                        // reported through the response_null message below.
                        GeneralResponse encryptionResponse = (GeneralResponse) Utils.parseResponse(data, GeneralResponse.class);
                        if (encryptionResponse != null) {
                            Utils.logD(encryptionResponse.toString());
                            long statusCode = encryptionResponse.getStatusCode();
                            // these status codes end the session
                            if (statusCode == 10006L || statusCode == 10018L) {
                                isLogout = true;
                                Globals.lastErrMsg = encryptionResponse.getMessage();
                            } else {
                                if (encryptionResponse.isStatus()) {
                                    // Images are uploaded only after the payment post succeeds,
                                    // and only when the notes box was ticked and at least one
                                    // image is held; the upload carries the status id from the
                                    // response model.
                                    if (checked) {
                                        if (Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
                                            String imagePostUrl = FingPayUtils.getIciciPostImagesUrl();
                                            IciciImagesModel model = new IciciImagesModel();
                                            model.setStatusId(qrResponseModel.getStatusId());
                                            ArrayList<String> list = new ArrayList<>();
                                            for (Bitmap bitmap : bitmaps) {
                                                String byteCode = encodeTobase64(bitmap);
                                                // Images whose encoding comes out empty are left out
                                                // of the upload list.
                                                if (Utils.isValidString(byteCode)) {
                                                    list.add(byteCode);
                                                }
                                            }
                                            model.setImages(list);
                                            String byteCode = imageGson.toJson(model);
                                            if (Utils.isValidString(byteCode)) {
                                                data = HttpRequest.postData(imagePostUrl, byteCode,context);
                                                if (data != null) {
                                                    encryptionResponse = (GeneralResponse) Utils.parseResponse(data, GeneralResponse.class);
                                                    if (encryptionResponse != null) {
                                                        Utils.logD(encryptionResponse.toString());
                                                        // Only a failed image response sets a message, so a
                                                        // successful upload leaves lastErrMsg empty and the
                                                        // screen moves on.
                                                        if (!encryptionResponse.isStatus()) {
                                                            long imageStatusCode = encryptionResponse.getStatusCode();
                                                            if (imageStatusCode == 10006L || imageStatusCode == 10018L) {
                                                                isLogout = true;
                                                                Globals.lastErrMsg = encryptionResponse.getMessage();
                                                            } else {
                                                                Globals.lastErrMsg = encryptionResponse.getMessage();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A non-success payment response stores its message, which
                                    // stops goNext and shows the error dialog.
                                    Globals.lastErrMsg = encryptionResponse.getMessage();
                                }
                            }
                        } else {
                            // The generic message is used only when no message has been set
                            // already.
                            if (!Utils.isValidString(Globals.lastErrMsg))
                                Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception text is kept only when no earlier message exists, so a server
                // message takes priority.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Returns true when no message is pending; otherwise it builds a non-cancellable dialog,
     * passing true as the last argument for the logout case, clears the message and the logout
     * flag, hides the progress dialog and returns false.
     */
    private boolean showErrorDialog() {
        String msg = Globals.lastErrMsg;
        if (msg != null && msg.length() > 0) {
            if (isLogout) {
                isLogout = false;

                errDlg = new CustomDialogRnfi(CmsTataCapitalScreen.this, Globals.lastErrMsg, false, true);

            } else {
                errDlg = new CustomDialogRnfi(CmsTataCapitalScreen.this, Globals.lastErrMsg, false,false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // Cleared before the dialog is shown so the next task run does not inherit this
            // message.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    /**
     * Redraws the thumbnails and shows the long-press hint only while at least one image is held.
     */
    private void refresh() {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        if (Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
            longClickTv.setVisibility(View.VISIBLE);
        } else {
            longClickTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one row per DenominationData entry, inflating a new row view on every call.
     */
    public class MyAdapter extends ArrayAdapter<DenominationData> {

        private LayoutInflater inflater;
        private int layoutId;

        public MyAdapter(Context context, int resource, List<DenominationData> objects) {
            super(context, 0, objects);
            layoutId = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(layoutId, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.denominationTv = (TextView) view.findViewById(R.id.tv_denomination);
            holder.countTv = (TextView) view.findViewById(R.id.tv_count);
            holder.valueTv = (TextView) view.findViewById(R.id.tv_value);
            view.setTag(holder);

            DenominationData data = getItem(position);

            String denomination = data.getDenomination();
            if (Utils.isValidString(denomination))
                holder.denominationTv.setText(denomination);

            int countInt = data.getCount();
            // A count of -1 is shown as " - " instead of a number.
            if (countInt != -1) {
                holder.countTv.setText(String.valueOf(countInt));
            } else {
                holder.countTv.setText(" - ");
            }
            // The row total is formatted with the "#,##,##,##0" pattern, and the value cell is
            // left unset if formatting returns an empty string.
            String value = Utils.getFormattedPrice(data.getTotal(), "#,##,##,##0");
            if (Utils.isValidString(value)) {
                holder.valueTv.setText(value);
            }
            return view;
        }
    }

    /**
     * Shows the captured bitmaps as thumbnails; a tap opens the full-size preview and a long press
     * asks whether to delete the image.
     */
    public class ImageAdapter extends ArrayAdapter<Bitmap> {

        private LayoutInflater inflater;
        private int layoutId;

        public ImageAdapter(Context context, int resource, List<Bitmap> objects) {
            super(context, 0, objects);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(layoutId, parent, false);
            final ImageViewHolder holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            // The row position is stored on the image view so both handlers fetch the bitmap at
            // that position when they fire.
            holder.image.setTag(position);
            view.setTag(holder);
            Bitmap bitmap = getItem(position);
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            }
            // A long press records the bitmap in selBitmap before the delete confirmation opens,
            // so removeImage knows which one to drop.
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = (int) v.getTag();
                    Bitmap bitmap = getItem(position);
                    if (bitmap != null) {
                        selBitmap = bitmap;
                        showPopUp();
                    }
                    return true;
                }
            });
            // A tap puts the bitmap in the shared preview view and shows the overlay, which the OK
            // button hides again.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Bitmap bitmap = getItem(position);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        imageLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }
    }
    /**
     * Shows the delete-image confirmation; it cannot be dismissed with Back or by touching outside
     * it.
     */
    public void showPopUp() {
        Dialog dialog = new CustomDialog2(this, getString(R.string.del_image));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Removes the bitmap picked by the last long press from the shared list, refreshes the
     * thumbnails and clears the selection; does nothing when no bitmap is selected.
     */
    public void removeImage() {
        if (selBitmap != null) {
            bitmaps.remove(selBitmap);
            refresh();
            selBitmap = null;
        }
    }

}
