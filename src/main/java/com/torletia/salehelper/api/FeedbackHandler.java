/*
 * Turns the HTTP reply to a feedback save into a Callback outcome. Network errors go to
 * reportRequestError, and unparsable JSON or a missing resultCode to reportServerBusy. A
 * resultCode other than "0" goes to handleLoginFailure. The feedback type and question are kept
 * only so FeedbackRetry can rebuild the same saveRequest.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the save request. Success passes an empty string, because only the result code is read.
 */
class FeedbackHandler extends RequestCallBack {
    FeedbackHandler(MmsApi owner, Callback callback, Context context, String feedbackType, String question)
    {
        super();
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.feedbackType = feedbackType;
        this.question = question;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo responseinfo)
    {
        try
        {
            // The raw ResponseInfo result is cast to String, so the request must produce a text
            // body.
            JSONObject jsonobject = new JSONObject((String)responseinfo.result);
            // Non-zero results go to handleLoginFailure with a retry that re-sends saveRequest.
            if ("0".equals(jsonobject.getString("resultCode")))
                callback.onSuccess("");
            else
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new FeedbackRetry(this, context, feedbackType, question, callback));
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
        }
    }

    /**
     * Package-visible so FeedbackRetry can call saveRequest through it.
     */
    final MmsApi owner;
    private final Callback callback;
    private final Context context;
    private final String feedbackType;
    private final String question;
}
