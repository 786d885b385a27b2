/*
 * Routes the outcome of an app-detail request into the AppDetailActivity it wraps. A success
 * result goes to bindAppDetail, and a failure switches that activity's views to the error and
 * retry state. The callback reads the activity's view fields directly, so those fields must be set
 * up before the request can complete.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.model.AppDetail;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ErrorStateHelper;
import com.torletia.salehelper.dialog.ToastUtil;

class AppDetailCallback
    implements Callback
{

    AppDetailCallback(AppDetailActivity activity)
    {
        this.activity = activity;
    }

    public void showDetail(AppDetail appDetail)
    {
        activity.bindAppDetail(appDetail);
    }

    @Override
    public void onSuccess(Object result)
    {
        // The result must be an AppDetail; any other type throws ClassCastException here.
        showDetail((AppDetail)result);
    }

    @Override
    public void onFailure(String code, String message)
    {
        // On failure, hides the content and loading bar, shows the error state and retry layout,
        // dismisses progress, then shows the message.
        activity.contentScroll.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.GONE);
        ErrorStateHelper.showError(code, activity.dividerView, activity.authorText, activity.updateTimeText);
        activity.retryLayout.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, message);
    }

    final AppDetailActivity activity;
}
