/*
 * Handles the recommendation SMS request from RecommendSender. On success it closes the loading
 * dialog and shows a message dialog with fixed text. On failure it closes the loading dialog and
 * shows the error as a toast.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torletia.salehelper.api.Callback;

class RecommendCallback implements Callback {
    private final Context context;
    private final Dialog dialog;

    RecommendCallback(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public void onRecommendSuccess(String data) {
        dialog.dismiss();
        MessageDialog.show(context, "已经向对方发送了推荐短信了，静候消息吧！", null);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        dialog.dismiss();
        ToastUtil.show(context, errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        onRecommendSuccess((String) data);
    }
}
