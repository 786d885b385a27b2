/*
 * Starts the update download when the user accepts the update dialog. It builds a non-cancelable
 * progress dialog from the download layout and clears any earlier update.apk in external storage.
 * It then hands the progress bar, its text view and the dialog to a DownloadProgressCallback,
 * which drives them while HttpUtils fetches the APK URL.
 */
package com.torletia.salehelper.dialog;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.torletia.salehelper.R;
import com.torletia.salehelper.model.AppUpdateInfo;

import java.io.File;

class DownloadClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final AppUpdateInfo updateInfo;

    DownloadClickListener(Context context, AppUpdateInfo updateInfo) {
        this.context = context;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When external storage is not mounted nothing happens: no download starts and the update
        // dialog stays open.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            View layout = LayoutInflater.from(this.context).inflate(R.layout.download_dialog, null);
            ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.download_pb);
            TextView progressText = (TextView) layout.findViewById(R.id.tv_pb_stuts);
            Builder builder = new Builder(this.context);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setTitle("提示");
            builder.setCancelable(false);
            builder.setView(layout);
            Dialog downloadDialog = builder.create();
            downloadDialog.show();
            HttpUtils httpUtils = new HttpUtils();
            File sdCardFile = Environment.getExternalStorageDirectory();
            File file = new File(sdCardFile, "update.apk");
            // Removes a leftover file so the download writes a fresh copy at the same path.
            if (file.exists()) {
                file.delete();
            }
            // Surrounding whitespace is trimmed from the URL, and the update dialog is dismissed
            // only after the download has been started.
            httpUtils.download(this.updateInfo.apkUrl.trim(), sdCardFile + "/update.apk", true, new DownloadProgressCallback(this, downloadDialog, this.context, progressBar, progressText));
            dialog.dismiss();
        }
    }
}
