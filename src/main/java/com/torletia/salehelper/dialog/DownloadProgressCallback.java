/*
 * Shows HttpUtils download progress in the dialog built by DownloadClickListener and decides what
 * happens next. A failure closes the dialog and shows a toast. A success closes it and offers
 * installation through UpdateDialogs.showInstallDialog.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadProgressCallback extends RequestCallBack<File> {
    final DownloadClickListener listener;
    private final Dialog downloadDialog;
    private final Context context;
    private final ProgressBar progressBar;
    private final TextView progressText;

    DownloadProgressCallback(DownloadClickListener listener, Dialog downloadDialog, Context context, ProgressBar progressBar, TextView progressText) {
        this.listener = listener;
        this.downloadDialog = downloadDialog;
        this.context = context;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // The percentage is computed in long arithmetic before the int cast, so large byte counts
        // do not overflow; for example, total 4000 and current 1000 give 100000 / 4000 = 25%.
        int progress = (int) ((100L * current) / total);
        // The bar's scale is raw bytes, and it is set again on every callback so it follows the
        // total reported by each update.
        this.progressBar.setMax((int) total);
        this.progressBar.setProgress((int) current);
        this.progressText.setText(progress + "%");
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.downloadDialog.dismiss();
        ToastUtil.show(this.context, "下载失败");
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        this.downloadDialog.dismiss();
        UpdateDialogs.showInstallDialog(this.context);
    }
}
