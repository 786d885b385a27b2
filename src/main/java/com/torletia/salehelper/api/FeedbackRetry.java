/*
 * Holds what is needed to replay a failed feedback save after the re-login. It keeps the
 * FeedbackHandler, whose owner is the MmsApi, and the context, feedback type, question and
 * callback of the first call.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class FeedbackRetry
        implements OnReloginListener {
    FeedbackRetry(FeedbackHandler parent, Context context, String feedbackType, String question, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.feedbackType = feedbackType;
        this.question = question;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // After the re-login this re-sends saveRequest with the original feedback type, question and callback.
        parent.owner.saveRequest(context, feedbackType, question, callback);
    }

    /**
     * Used only for its owner field.
     */
    final FeedbackHandler parent;
    private final Context context;
    private final String feedbackType;
    private final String question;
    private final Callback callback;
}
