package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.AppUpdateInfo;

class VersionCheckCallback implements Callback {
    private final Dialog dialog;
    private final Context context;
    private final TextView versionView;

    VersionCheckCallback(Dialog dialog, Context context, TextView versionView) {
        this.dialog = dialog;
        this.context = context;
        this.versionView = versionView;
    }

    @Override
    public void onSuccess(Object info) {
        onVersionChecked((AppUpdateInfo) info);
    }

    @Override
    public void onFailure(String errcode, String errmsg) {
        if ("21001".equals(errcode)) {
            AppConstants.autoRefresh = true;
        }
        if (dialog != null) {
            dialog.dismiss();
            ToastUtil.show(context, errmsg);
        }
    }

    public void onVersionChecked(AppUpdateInfo ver) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String nnew = ver.version.trim().replace(" ", "");
        String now = VersionUtils.getVersionName(context);
        if (InputValidator.isNotBlankString(nnew) && UpdateDialogs.isNewerVersion(nnew, now)) {
            AppConstants.tabIndex = 1;
            UpdateDialogs.showUpdateDialog(context, ver);
            if (versionView != null) {
                versionView.setTextColor(-65536);
                versionView.setText("(有新版本)");
                return;
            }
            return;
        }
        AppConstants.tabIndex = 2;
        // Only a manual check (with a progress dialog) reports that no update exists
        if (dialog == null) {
            return;
        }
        if (versionView != null) {
            versionView.setTextColor(-12303292);
            versionView.setText("(已经是最新版本)");
        }
        MessageDialog.show(context, "恭喜您，您已经安装了最新版本！", null);
    }
}
