package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.model.AppDetail;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ErrorStateHelper;
import com.torletia.salehelper.dialog.ToastUtil;

class AppDetailCallback
    implements Callback
{

    AppDetailCallback(AppDetailActivity appdetailactivity)
    {
        activity = appdetailactivity;
    }

    public void showDetail(AppDetail appdetail)
    {
        activity.bindAppDetail(appdetail);
    }

    @Override
    public void onSuccess(Object obj)
    {
        showDetail((AppDetail)obj);
    }

    @Override
    public void onFailure(String s, String s1)
    {
        // On failure, hides the content and loading bar, shows the error state and retry layout,
        // dismisses progress, then shows message s1.
        activity.contentScroll.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.GONE);
        ErrorStateHelper.showError(s, activity.dividerView, activity.authorText, activity.updateTimeText);
        activity.retryLayout.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, s1);
    }

    final AppDetailActivity activity;
}
