/*
 * Runs the in-app update flow. checkForUpdate asks MmsApi for the latest version and hands the
 * answer to VersionCheckCallback, which uses isNewerVersion to decide whether to call
 * showUpdateDialog. That dialog's positive button starts the download through
 * DownloadClickListener, whose callback ends in showInstallDialog. Its negative button goes to
 * ExitClickListener.
 */
package com.torletia.salehelper.dialog;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.model.AppUpdateInfo;

public class UpdateDialogs {
    /**
     * Shared static label for the negative button, overwritten on every showUpdateDialog call
     * before the button is built.
     */
    private static String negativeLabel = "";

    /**
     * Returns at once; the result arrives later in VersionCheckCallback, which dismisses
     * progressDialog and updates versionView when each is non-null. Either may be null.
     */
    public static void checkForUpdate(Context context, Dialog progressDialog, TextView versionView) {
        MmsApi.getInstance().getProvinceVersion(context, new VersionCheckCallback(progressDialog, context, versionView));
    }

    /**
     * Fills the update layout with the app name, version, size and description from updateInfo and
     * shows it as non-cancelable, so the user must choose one of the two buttons.
     */
    static void showUpdateDialog(Context context, AppUpdateInfo updateInfo) {
        Builder builder = new Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        View layout = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_update_title);
        TextView versionNumView = (TextView) layout.findViewById(R.id.version_num);
        TextView sizeView = (TextView) layout.findViewById(R.id.capacity);
        TextView descView = (TextView) layout.findViewById(R.id.tv_desc);
        String appName = context.getResources().getString(R.string.app_name);
        titleView.setText(appName + "客户端");
        versionNumView.setText("版本号:" + updateInfo.version);
        sizeView.setText("大小:" + updateInfo.appSize);
        descView.setText(updateInfo.apkDesc);
        String forceUpdate = updateInfo.isForceUpdate;
        // "0" marks a forced update: the negative button then closes the activity
        if ("0".equals(forceUpdate)) {
            negativeLabel = "退出";
        } else {
            negativeLabel = "下次再说";
        }
        builder.setView(layout);
        builder.setCancelable(false);
        builder.setPositiveButton("立即更新", new DownloadClickListener(context, updateInfo)).setNegativeButton(negativeLabel, new ExitClickListener(forceUpdate, context));
        builder.create().show();
    }

    // Compares "major.minor.patch" versions; true only when newVersion is newer than currentVersion
    static Boolean isNewerVersion(String newVersion, String currentVersion) {
        try {
            int diff;
            // The dot is escaped because split takes a regex. Each side needs at least three
            // numeric parts, and any parts after the third are ignored.
            String[] newParts = newVersion.split("\\.");
            int newMajor = Integer.parseInt(newParts[0]);
            int newMinor = Integer.parseInt(newParts[1]);
            int newPatch = Integer.parseInt(newParts[2]);
            String[] currentParts = currentVersion.split("\\.");
            int currentMajor = Integer.parseInt(currentParts[0]);
            int currentMinor = Integer.parseInt(currentParts[1]);
            int currentPatch = Integer.parseInt(currentParts[2]);
            // Parts are compared as integers, not strings: "1.2.10" against "1.2.9" has equal
            // major and minor parts, then patch 10 - 9 = 1 > 0, so the result is true.
            if (newMajor - currentMajor > 0) {
                return true;
            }
            if (newMajor - currentMajor < 0) {
                return false;
            }
            if (newMajor - currentMajor == 0) {
                diff = newMinor - currentMinor;
                if (diff > 0) {
                    return true;
                }
                if (diff < 0) {
                    return false;
                }
                if (diff == 0) {
                    diff = newPatch - currentPatch;
                    if (diff > 0) {
                        return true;
                    }
                    if (diff < 0) {
                        return false;
                    }
                    if (diff == 0) {
                        return false;
                    }
                    return false;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks whether to install the finished download; install goes to InstallClickListener and
     * cancel goes to CancelClickListener.
     */
    static void showInstallDialog(Context context) {
        Builder builder = new Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("提示");
        builder.setMessage("下载完成，立即安装?");
        builder.setCancelable(false);
        builder.setPositiveButton("安装", new InstallClickListener(context)).setNegativeButton("取消", new CancelClickListener());
        builder.create().show();
    }
}
