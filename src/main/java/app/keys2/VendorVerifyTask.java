/*
 * Runs one step of a card-reader flow in the background, picked by an action code: loading EMV
 * parameters (0 and 6), loading AIDs (1), loading public keys (2), reading PIN key data (3),
 * loading an IPEK and recording it (4), running a card transaction (5), or, for any other code,
 * building the transaction request. Each step reads its inputs from the VendorVerifyActivity and
 * the static AppState and writes its results back to them. A step hands off by calling a continue
 * method on the activity or by starting another task. Action 5 sends AppState.transRequest, which
 * only the default step sets here. AppState.setupStep becomes 1 after action 6, 2 after AIDs, 3
 * after action 0 and 4 after public keys.
 */
package app.keys2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.camera.video.internal.encoder.f0_2;
import androidx.compose.ui.platform.p_2;

import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.CardDetails;
import com.fingpay.microatmsdk.data.KeyVerReqModel;
import com.google.gson.Gson;
import com.india.tsfintech.R;
import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.PosCommand;
import com.mf.mpos.pub.result.DataResult;
import com.mf.mpos.pub.result.PosKeyResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.dorvafen.link.ReaderLink;

import app.share.DatabaseHelper;
import session.AppState;
import storage.KeyManager;
import transaction.TransRequest;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The raw AsyncTask type makes parameters and results plain Objects, so doInBackground returns
 * null or a result object by action, and onPostExecute casts it back using the same action code.
 */
public final class VendorVerifyTask extends AsyncTask {
    /**
     * Selects the branch in all three callbacks. Any code without its own case, such as 7, falls
     * to the default branch in doInBackground and onPostExecute.
     */
    public final int action;
    public final VendorVerifyActivity activity;
    /**
     * Counts AID download passes for this task instance, starting at 0. It is kept in a field so a
     * restarted downloadAids call goes on from the same count instead of starting over.
     */
    private int aidAttempts;

    public VendorVerifyTask(VendorVerifyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        VendorVerifyActivity myActivity = this.activity;

        switch (this.action) {
            case 3:
                Gson gson = AppUtils.gson;
                // Clearing the error lets the background catch blocks, which write only into an
                // empty message, record the first failure of this run.
                AppState.errorMessage = "";

                myActivity.isFinishing();
                break;
            case 5:
                Gson gson2 = AppUtils.gson;
                AppState.errorMessage = "";
                // This runs on the UI thread before the reader call starts, so the prompt to
                // insert the card and enter the PIN is showing while action 5 waits on the reader.
                activity.cardImage.setImageResource(R.drawable.insert_card);
                activity.titleText.setText("Insert your card and enter the pin");
                activity.subtitleText.setText("Do not press back button or close the app");
                activity.isFinishing();
                break;
            // Action 7 only clears the error here. Later it takes the default branches, which
            // build the transaction request and then may start the card read.
            case 7:
                Gson gson3 = AppUtils.gson;
                AppState.errorMessage = "";
                myActivity.isFinishing();
                break;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        VendorVerifyActivity myActivity = this.activity;

        switch (this.action) {
            // With no EMV text in the terminal config, nothing is loaded and neither
            // continueAfterEmvParams nor finish is called. If the reader refuses the parameters,
            // the activity is finished. These activity calls run on the background thread.
            case 0:
                try {
                    String emvJson = AppState.terminalConfig.getEmvParams();
                    if (AppUtils.hasText(emvJson)) {
                        boolean emvStatus = PosCommand.loadEmvParams(emvJson);
                        "Emv : ".concat(String.valueOf(emvStatus));
                        if (emvStatus) {
                            AppUtils.saveFlag(myActivity.context, "EMV_TAG_PREF");
                            // Action 0 and action 6 differ only here: this one sets step 3 and
                            // calls continueAfterEmvParams, while action 6 sets step 1 and calls
                            // continueAfterEmv.
                            AppState.setupStep = 3;
                            myActivity.continueAfterEmvParams();
                        } else {
                            myActivity.finish();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return null;
            case 1:
                try {
                    // Any exception that escapes the retry handling inside downloadAids is printed
                    // here, and the task returns null.
                    downloadAids();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return null;
            case 2:
                try {
                    Gson gson = AppUtils.gson;
                    String[] publicKeysArray = myActivity.publicKeys;
                    int len = publicKeysArray.length;
                    // Keys are added to the reader one at a time with ADD. The loop goes on
                    // whatever each command returns, so step 4 is set once every key has been
                    // sent.
                    for (int i = 0; i < len; ++i) {
                        String publicKeyString = publicKeysArray[i];
                        int publicKeyLength = publicKeysArray.length;
                        Gson gson1 = AppUtils.gson;
                        ((CommEnum.COMMRET) PosCommand.icPublicKeyAction(CommEnum.ICPUBLICKEYACTION.ADD,
                                androidx.camera.core.impl.utils.executor.i.g(publicKeyString)).commResult).toString();
                    }

                    AppState.setupStep = 4;
                    // A transactionType of -1 ends setup at step 4 without calling the activity to
                    // continue.
                    if (myActivity.transactionType != -1) {
                        myActivity.continueAfterPublicKeys();
                    } else {
                        Gson gson1 = AppUtils.gson;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return null;
            case 3: {
                Gson gson2 = AppUtils.gson;
                f0_2 pinResult = null;

                try {
                    // track1Data is copied to AppState before the reader is asked for PIN key data
                    // for the activity's pan. A failed call leaves pinResult null, and
                    // onPostExecute skips it.
                    AppState.track1Data = myActivity.track1Data;
                    pinResult = PosCommand.readPosKeyInfo(myActivity.pan);
                } catch (Exception exception) {
                    // An existing message is kept, so the first error of the run wins.
                    // onPreExecute cleared it for actions 3, 5 and 7.
                    boolean ignore = !AppUtils.hasText(AppState.errorMessage);
                    if (ignore) {
                        AppState.errorMessage = exception.toString();
                    }
                }
                return pinResult;
            }
            case 4: {
                // The model is created outside the try, so the failure path and the catch can
                // return it too. This means doInBackground never returns null for action 4.
                KeyVerReqModel keyLoadReqModel = new KeyVerReqModel();
                try {
                    Gson gson = AppUtils.gson;
                    String ipek = AppState.ipekData.getIpek();
                    byte[] bIPEK = androidx.camera.core.impl.utils.executor.i.g(ipek);
                    String strKSN = AppState.ipekData.getIpekKsn();
                    byte[] bKSN = androidx.camera.core.impl.utils.executor.i.g(strKSN);
                    "ipek :".concat(ipek);
                    "ksn :".concat(strKSN);
                    // The IPEK and its KSN, both passed through i.g, are loaded at key index 0.
                    // The result gives a validity flag and a payload, and the payload later
                    // becomes the KCV on the model.
                    DataResult loadIPEK = PosCommand.loadKeyCheck(CommEnum.KEYINDEX.INDEX0, bIPEK, bKSN);
                    boolean loaded = loadIPEK.valid;
                    // On a failed load the model goes back empty. onPostExecute still hands it to
                    // the key verify, since every path here returns a non-null model.
                    if (!loaded) {
                        myActivity.runOnUiThread(new p_2(this, 28));
                        return keyLoadReqModel;
                    }
                    "LoadIPEKSuccess ".concat(String.valueOf(loaded));
                    String serialNumber = myActivity.serialNumber;
                    // The key manager's database helper is opened before the serial-number write
                    // and closed after it. Close also runs when the serial number is empty,
                    // because database errors are caught inside.
                    KeyManager keyManager = (KeyManager) myActivity.keyHolder.keyManager;
                    String keysLoaded = String.valueOf(loaded);
                    DatabaseHelper databaseHelper = (DatabaseHelper) keyManager.databaseHelper;
                    databaseHelper.open();
                    // Save whether the keys were loaded for this serial number
                    if (AppUtils.hasText(serialNumber)) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("keys_loaded", keysLoaded);
                            // findRow gives -1 when no row matches. Then a new row is inserted
                            // with the serial number, otherwise keys_loaded is updated on the
                            // matching row. keysLoaded is always "true" here because a failed load
                            // returned above.
                            int row = keyManager.findRow(serialNumber);
                            if (row == -1) {
                                values.put("mpos_serial_number", serialNumber);
                                ((SQLiteDatabase) databaseHelper.db).insert("mpos_keys_table", null, values);
                            } else {
                                ((SQLiteDatabase) databaseHelper.db)
                                        .update("mpos_keys_table", values, "mpos_serial_number = ?",
                                        new String[]{serialNumber});
                            }
                        } catch (Exception dbException) {
                            Gson gson1 = AppUtils.gson;
                        }
                    }
                    ((DatabaseHelper) keyManager.databaseHelper).close();

                    // The model carries the IPEK, the KCV from the load payload, and
                    // AppState.deviceSerialNumber. The table above is keyed by the activity's
                    // serialNumber instead.
                    String kcv = androidx.camera.core.impl.utils.executor.i.s(loadIPEK.payload);
                    keyLoadReqModel.setIpek(ipek);
                    keyLoadReqModel.setIpekKcv(kcv);
                    keyLoadReqModel.setMposSerialNumber(AppState.deviceSerialNumber);
                    return keyLoadReqModel;
                } catch (Exception e) {
                    e.printStackTrace();
                    return keyLoadReqModel;
                }
            }
            case 5: {
                Gson gson1 = AppUtils.gson;
                f0_2 readResult = null;
                try {
                    // transacting is set before the reader call and is not cleared in this class.
                    myActivity.transacting = true;
                    f0_2 qpResult = PosCommand.transact(AppState.transRequest);
                    // Only a NOERROR result is returned. Any other result, or an exception, gives
                    // null, which onPostExecute handles by cancelling the reader link and
                    // finishing the activity.
                    if (((CommEnum.COMMRET) qpResult.commResult).equals(CommEnum.COMMRET.NOERROR)) {
                        readResult = qpResult;
                    }
                } catch (Exception ex) {
                    boolean ignore = !AppUtils.hasText(AppState.errorMessage);
                    if (ignore) {
                        AppState.errorMessage = ex.toString();
                    }
                }
                return readResult;
            }
            case 6:
                try {
                    String emvJson = AppState.terminalConfig.getEmvParams();
                    if (AppUtils.hasText(emvJson)) {
                        boolean emvStatus = PosCommand.loadEmvParams(emvJson);
                        "Emv : ".concat(String.valueOf(emvStatus));
                        if (emvStatus) {
                            AppUtils.saveFlag(myActivity.context, "EMV_TAG_PREF");
                            // Same as action 0 except for step 1 and the continueAfterEmv
                            // hand-off.
                            AppState.setupStep = 1;
                            myActivity.continueAfterEmv();
                        } else {
                            myActivity.finish();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return null;
            default: {
                Gson gson = AppUtils.gson;
                try {
                    // The request object comes from the activity, is filled in place, and is then
                    // published to AppState for action 5.
                    TransRequest transReq = myActivity.transRequest;
                    transReq.enabled = true;
                    int transTypeInt = myActivity.transactionType;
                    long transMag;

                    // Types 2 and 3 build a sale with an amount. Every other type builds a balance
                    // request with amount 0.
                    if (transTypeInt != 2 && transTypeInt != 3) {
                        transMag = 0;
                        transReq.transType = CommEnum.TRANSTYPE.FUNC_BALANCE;
                        transReq.message = "Get card number";
                        transReq.amount = transMag;
                    } else {
                        String amount = myActivity.amount;
                        // The amount string is read as whole units and scaled by 100. For example,
                        // "250" gives 25000 and the label "Amount : 25000". A string such as
                        // "2.50" makes parseLong throw, and the catch below then leaves
                        // AppState.transRequest unchanged.
                        transMag = Long.parseLong(amount);
                        transMag *= 100;
                        amount = "Amount : ".concat(String.valueOf(transMag));
                        transReq.amountLabel = amount;
                        transReq.amount = transMag;
                        transReq.transType = CommEnum.TRANSTYPE.FUNC_SALE;
                        transReq.message = "";
                    }

                    // These reader settings are the same for every request. The message is set to
                    // empty again after both branches, so the balance text set above does not stay
                    // on the request.
                    transReq.timeout = 30;
                    transReq.pinLength = 6;
                    transReq.keyIndex = 1;
                    transReq.pinMode = 1;
                    transReq.message = "";
                    // tradeFlag is mapped from transactionType: 2 gives 1, 4 gives 49, and
                    // anything else, including 3, gives 0.
                    transTypeInt = myActivity.transactionType;
                    if (transTypeInt == 2) {
                        transTypeInt = 1;
                    } else if (transTypeInt == 4) {
                        transTypeInt = 49;
                    } else {
                        transTypeInt = 0;
                    }

                    transReq.tradeFlag = transTypeInt;
                    // These are the ReadCardResult tags set on the request as its tag list, in the
                    // order added.
                    ArrayList filters = new ArrayList();
                    (filters).add(ReadCardResult.Tag.fallback);
                    (filters).add(ReadCardResult.Tag.serviceCode);
                    (filters).add(ReadCardResult.Tag.expData);
                    (filters).add(ReadCardResult.Tag.randomdata);
                    (filters).add(ReadCardResult.Tag.mag_ksn);
                    (filters).add(ReadCardResult.Tag.cardType);
                    (filters).add(ReadCardResult.Tag.encPAN);
                    (filters).add(ReadCardResult.Tag.icData);
                    (filters).add(ReadCardResult.Tag.mac_ksn);
                    (filters).add(ReadCardResult.Tag.ic_ksn);
                    (filters).add(ReadCardResult.Tag.track2Len);
                    (filters).add(ReadCardResult.Tag.cardname);
                    (filters).add(ReadCardResult.Tag.pinLen);
                    (filters).add(ReadCardResult.Tag.trackisplain);
                    (filters).add(ReadCardResult.Tag.track2);
                    (filters).add(ReadCardResult.Tag.track3);
                    (filters).add(ReadCardResult.Tag.macrandom);
                    (filters).add(ReadCardResult.Tag.track3Len);
                    (filters).add(ReadCardResult.Tag.mac);
                    (filters).add(ReadCardResult.Tag.pansn);
                    (filters).add(ReadCardResult.Tag.pin_ksn);
                    (filters).add(ReadCardResult.Tag.pan);
                    (filters).add(ReadCardResult.Tag.ksn);


                    transReq.tags = (List) filters;
                    // Publishing to AppState is the last step of the try. A failure earlier leaves
                    // the previous request, if any, for action 5.
                    AppState.transRequest = transReq;
                } catch (Exception ex) {
                    // Records the first error only, as in actions 3 and 5.
                    boolean ignore = !AppUtils.hasText(AppState.errorMessage);
                    if (ignore) {
                        AppState.errorMessage = ex.toString();
                    }
                }

                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        VendorVerifyActivity myActivity = this.activity;

        switch (this.action) {
            // Actions 0, 1 and 6 already handed off from the background, so nothing is left to do
            // on the UI thread.
            case 0:
            case 1:
                super.onPostExecute(result);
                break;
            case 2:
                if (!myActivity.isFinishing()) {
                    super.onPostExecute(result);
                }
                break;
            case 3: {
                // keyResult is null when the reader call failed in the background. Then only the
                // super call runs.
                final PosKeyResult keyResult = (PosKeyResult) result;
                if (keyResult != null) {
                    CommEnum.COMMRET ret = (CommEnum.COMMRET) keyResult.commResult;
                    if (ret == CommEnum.COMMRET.NOERROR) {
                        // Only an OK key type with NOERROR starts verification. Cancel and timeout
                        // fetch their message strings but start nothing.
                        if (keyResult.keyType.equals(CommEnum.POSKEYTYPE.OK)) {
                            String sNewPin = androidx.camera.core.impl.utils.executor.i.s(keyResult.keyData);
                            // The new PIN comes from keyData, while verification is started with
                            // keyCheck.
                            AppState.cardDetails.setNewPin(sNewPin);
                            String sPinChk = androidx.camera.core.impl.utils.executor.i.s(keyResult.keyCheck);
                            Gson gson = AppUtils.gson;
                            VendorVerifyActivity.startVerification(myActivity,
                                    androidx.camera.core.impl.utils.executor.i.s(keyResult.keyCheck), myActivity.holderName);
                        } else if (keyResult.keyType.equals(CommEnum.POSKEYTYPE.CANCEL)) {
                            String msg = myActivity.getString(R.string.user_cancel);
                            Gson gson = AppUtils.gson;
                        } else if (keyResult.keyType.equals(CommEnum.POSKEYTYPE.TIMEOUT)) {
                            String msg = myActivity.getString(R.string.timeout);
                            Gson gson = AppUtils.gson;
                        }
                    } else if (ret == CommEnum.COMMRET.TIMEOUT) {
                        String msg = myActivity.getString(R.string.timeout);
                        Gson gson = AppUtils.gson;
                    }
                }

                super.onPostExecute(keyResult);
                break;
            }
            case 4: {
                KeyVerReqModel model = (KeyVerReqModel) result;
                if (model != null) {
                    // The key verify (KeyLoadAsyncTask type 0) runs for every result of action 4,
                    // including the empty model from a failed load.
                    new KeyLoadAsyncTask(activity, 0).execute(new KeyVerReqModel[]{model});
                }
                super.onPostExecute(model);
                break;
            }
            case 5: {
                ReadCardResult readCardResult = (ReadCardResult) result;
                // Once the activity is finishing, the read result is ignored and only the super
                // call runs.
                if (!activity.isFinishing()) {
                    if (readCardResult != null) {
                        Gson gson = AppUtils.gson;
                        // cardType selects the outcome: 0 is a user cancel, 1 to 3 carry card data, and 4
                        // asks for a chip card. Any other value does nothing.
                        switch (readCardResult.cardType) {
                            case 0:
                                AppUtils.showToast(this.activity.context, this.activity.getString(R.string.user_cancel));
                                this.activity.finish();
                                break;
                            case 1:
                            case 2:
                            case 3:
                                // cardDetails is created only when missing, so fields from an
                                // earlier read stay unless this read returns text for them. Each
                                // field below is set only when the reader returned non-empty text.
                                if (activity.cardDetails == null)
                                    activity.cardDetails = new CardDetails();
                                String pan = readCardResult.mainAccount;
                                if (AppUtils.hasText(pan)) {
                                    activity.cardDetails.setCardNumber(pan);
                                }
                                String panSn = readCardResult.cardSerialNo;
                                if (AppUtils.hasText(panSn)) {
                                    activity.cardDetails.setPansn(panSn);
                                }

                                String track2 = readCardResult.track2Message;
                                if (AppUtils.hasText(track2)) {
                                    activity.cardDetails.setTrack2Data(track2);
                                }
                                String icData = readCardResult.icCardData;
                                if (AppUtils.hasText(icData)) {
                                    activity.cardDetails.setChipData(icData);
                                }
                                // Only cardType 1 and 2 set an entry mode. A 3 leaves the previous
                                // one in place.
                                if (readCardResult.cardType == 1) {
                                    activity.cardDetails.setPosEntryMode("801");
                                } else if (readCardResult.cardType == 2) {
                                    activity.cardDetails.setPosEntryMode("051");
                                }
                                String expDate = readCardResult.cardValidity;
                                if (AppUtils.hasText(expDate)) {
                                    activity.cardDetails.setExpiryDate(expDate);
                                }
                                // Sales (types 2 and 3) store the amount as a double in whole
                                // units, so "250" becomes 250.0, while the reader request carried
                                // 25000.
                                if(activity.transactionType == 2||activity.transactionType == 3) {
                                    String amt = activity.amount;
                                    double amnt = Double.parseDouble(amt);
                                    activity.cardDetails.setAmount(amnt);
                                }
                                String pin = readCardResult.pinCiphertext;
                                if (AppUtils.hasText(pin)) {
                                    activity.cardDetails.setPin(pin);
                                }
                                // holderName is always overwritten, even with a null from the
                                // reader.
                                activity.holderName = readCardResult.holderName;

                                // The flow goes on only when the read gives track 1 text. Types 8
                                // and 10 keep the PAN and ask for a new PIN, which action 3 reads
                                // with activity.pan and track1Data. Every other type starts
                                // verification with track 1 directly.
                                if (AppUtils.hasText(activity.track1Data = readCardResult.track1Data)) {
                                    if (activity.transactionType == 8 || activity.transactionType == 10) {
                                        activity.pan = readCardResult.mainAccount;
                                        activity.requestNewPin();
                                    } else
                                        VendorVerifyActivity.startVerification(activity, activity.track1Data, activity.holderName);
                                }

                                new StringBuilder("\npan:").append(readCardResult.mainAccount);
                                new StringBuilder("\npansn:").append(readCardResult.cardSerialNo);
                                new StringBuilder("\npinBlock:").append(readCardResult.pinCiphertext);
                                new StringBuilder("\ntrack2:").append(readCardResult.track2Message);
                                new StringBuilder("\ntrack3:").append(readCardResult.track3Message);
                                new StringBuilder("\nicData:").append(readCardResult.icCardData);
                                new StringBuilder("\nexpData:").append(readCardResult.cardValidity);
                                new StringBuilder("\nksn:").append(readCardResult.appCryptogram);
                                new StringBuilder("\nmac_ksn:").append(readCardResult.hashValue);
                                new StringBuilder("\nmag_ksn:").append(readCardResult.holderName);
                                new StringBuilder("\npin_ksn:").append(readCardResult.track1Data);

                                // AppState sees the card details only after a data-carrying read
                                // (cardType 1 to 3).
                                AppState.cardDetails = activity.cardDetails;
                                break;
                            // A cardType of 4 shows the chip-card message and finishes the
                            // activity. No break is needed because it is the last case.
                            case 4:
                                AppUtils.showToast(this.activity.context, this.activity.getString(R.string.need_insert_iccard));
                                this.activity.finish();
                        }
                    } else {
                        Locale locale = PosCommand.locale;
                        // A null result from action 5 sets ReaderLink.cancelled, finishes the
                        // reader device and closes the activity.
                        ReaderLink.cancelled = true;
                        Gson gson2 = AppUtils.gson;
                        ReaderLink.device.finish();
                        activity.finish();
                    }

                }

                super.onPostExecute(readCardResult);
                break;
            }
            case 6:
                super.onPostExecute(result);
                break;
            default:
                // The default step starts the card read only when isReady allows it for the
                // activity.
                if (VendorVerifyActivity.isReady(myActivity)) {
                    myActivity.startCardRead();
                }

                super.onPostExecute(result);
        }

    }


    // Loads the AID list into the reader, trying up to three times
    public void downloadAids() {
        boolean downloaded = false;
        // Starting from aidAttempts lets a restarted call go on with the same count. From 0, the
        // loop runs passes numbered 1, 2 and 3 and then stops.
        int retryCount = aidAttempts;
        VendorVerifyActivity myActivity = activity;

        try {
            while (retryCount <= 2 && !downloaded) {
                ++retryCount;
                // The count is saved before the pass does any work, so a pass that throws still
                // counts toward the limit.
                aidAttempts = retryCount;
                Gson gson = AppUtils.gson;
                "retryCount in while loop ".concat(String.valueOf(retryCount));

                ArrayList aids = (ArrayList) AppState.terminalConfig.getAids();
                // An empty or missing AID list uses up a pass without loading anything. After
                // three such passes the method returns without calling continueAfterAids.
                if (AppUtils.hasItems(aids)) {
                    for (int index = 0; index < aids.size(); index++) {
                        String aid = (String) aids.get(index);
                        Gson gson1 = AppUtils.gson;
                        ((CommEnum.COMMRET) PosCommand.icAidAction(CommEnum.ICAIDACTION.ADD,
                                androidx.camera.core.impl.utils.executor.i.g(aid)).commResult).toString();
                    }

                    // The download counts as done once every AID has been sent, whatever each add
                    // returned. The flag, step 2 and continueAfterAids then follow in that order.
                    downloaded = true;
                    AppState.setupStep = 2;
                    AppUtils.saveFlag(myActivity.context, "DOWNLOAD_AID_PREF");
                    myActivity.continueAfterAids();
                }
            }
        } catch (Exception ex) {
            // An exception ends the current pass. The finally block below decides whether another
            // pass runs.
            ex.printStackTrace();
        } finally {
            Gson gson = AppUtils.gson;
            // This restarts the download, keeping the pass count, only when an exception ended a pass
            // early. After a normal exit it never fires, because either downloaded is true or
            // retryCount is 3.
            if (!downloaded && retryCount <= 2) {
                this.downloadAids();
            }
        }
    }
}
