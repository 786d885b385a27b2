/*
 * Handles the reply to a total-commission request: transport failures go to reportRequestError,
 * resultCode "0" yields a filled CommSummary, other codes go to handleLoginFailure with a retry,
 * and unreadable JSON goes to reportServerBusy. The request takes nothing beyond context and
 * callback, so nothing else is stored.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.CommSummary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the commission summary into one CommSummary for getTotalCommission.
 */
class  TotalCommissionCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    private final Callback callback;

    TotalCommissionCallback(MmsApi owner, Callback callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The msg argument is ignored; the caller sees only what reportRequestError makes of the
        // exception.
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // A body that is not JSON at all throws here and is also reported as server busy.
            JSONObject json = new JSONObject(responseInfo.result);
            // All four fields are required; any one missing is reported as server busy instead of
            // a partial summary.
            if ("0".equals(json.getString("resultCode"))) {
                CommSummary item = new CommSummary();
                // Only paidCommis and totalCommis pass through Utils.truncateDecimals;
                // sentCommission and sumCommission are stored as received.
                item.setPaidCommission(Utils.truncateDecimals(json.getString("paidCommis")));
                item.setTotalCommission(Utils.truncateDecimals(json.getString("totalCommis")));
                item.setSentCommission(json.getString("sentCommission"));
                item.setSumCommission(json.getString("sumCommission"));

                // onSuccess receives the CommSummary object itself, so the caller must cast the
                // Object result to CommSummary.
                callback.onSuccess(item);

            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                // optString gives empty strings for a missing failCode or failDesc, so the failure
                // reply itself needs neither key.
                String failDesc = json.optString("failDesc");
                // The retry repeats getTotalCommission with the same context and callback.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new TotalCommissionRetry(this, context, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
