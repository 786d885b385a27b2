/*
 * Receives the result of the version lookup started by UpdateDialogs.checkForUpdate. The dialog
 * and the version view are both optional. With a null dialog, errors are not shown in a toast and
 * an up-to-date result is not announced. A newer version always opens the update dialog and
 * records the outcome in AppConstants.tabIndex.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
    public void onFailure(String errorCode, String msg) {
        // Error code "21001" also sets AppConstants.autoRefresh before the usual failure handling.
        if ("21001".equals(errorCode)) {
            AppConstants.autoRefresh = true;
        }
        if (dialog != null) {
            dialog.dismiss();
            ToastUtil.show(context, msg);
        }
    }

    public void onVersionChecked(AppUpdateInfo updateInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Spaces are removed anywhere in the server version, so " 1. 2.3" becomes "1.2.3" before
        // the blank check and the comparison.
        String newVersion = updateInfo.version.trim().replace(" ", "");
        String currentVersion = VersionUtils.getVersionName(context);
        if (InputValidator.isNotBlankString(newVersion) && UpdateDialogs.isNewerVersion(newVersion, currentVersion)) {
            // tabIndex is set to 1 when an update was offered and to 2 otherwise.
            AppConstants.tabIndex = 1;
            UpdateDialogs.showUpdateDialog(context, updateInfo);
            if (versionView != null) {
                versionView.setTextColor(Color.RED);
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
            versionView.setTextColor(Color.DKGRAY);
            versionView.setText("(已经是最新版本)");
        }
        MessageDialog.show(context, "恭喜您，您已经安装了最新版本！", null);
    }
}
