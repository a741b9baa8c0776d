/*
 * Waits 70 seconds, ticking each second without doing any work, then starts a status check for the
 * activity's transaction by running TransactionAsyncTask in mode 0.
 */
package app.keys2;

import android.os.CountDownTimer;

import app.util2.AppUtils;
import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.data.StatusReqModel;
import com.google.gson.Gson;

public final class StatusPollTimer extends CountDownTimer {
    public final PostDataActivity activity;

    public StatusPollTimer(PostDataActivity postDataActivity) {
        // 70000 ms in total with a 1000 ms interval, so onFinish fires once, about 70 seconds
        // after start().
        super(70000L, 1000L);
        this.activity = postDataActivity;
    }

    @Override
    public final void onFinish() {
        Gson gson = AppUtils.gson;
        StatusReqModel[] statusReqModelArr = new StatusReqModel[1];
        StatusReqModel statusReqModel = new StatusReqModel();
        statusReqModelArr[0] = statusReqModel;
        PostDataActivity postDataActivity = this.activity;
        // The request reads the activity's e, i and d fields when the timer finishes, so it uses
        // their values at that moment, not at creation.
        statusReqModel.setMerchantLoginId(postDataActivity.e);
        statusReqModel.setMerchantTranId(postDataActivity.i);
        statusReqModel.setSuperMerchantId(postDataActivity.d);
        new TransactionAsyncTask(postDataActivity, 0).execute(statusReqModelArr);
    }

    @Override
    public final void onTick(long j) {
        Gson gson = AppUtils.gson;
    }
}
