/*
 * Handles the result of a feedback submission on AdviceActivity. Both outcomes first dismiss the
 * activity's progress dialog. Success then shows a message dialog, and when that dialog times out
 * the feedback input is cleared. Failure shows the response message as a toast.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.MessageDialog;
import com.torletia.salehelper.dialog.ToastUtil;

class AdviceCallback implements Callback {

    final AdviceActivity adviceActivity;

    AdviceCallback(AdviceActivity adviceActivity) {
        this.adviceActivity = adviceActivity;
    }

    @Override
    public void onSuccess(Object data) {
        onSubmitSuccess((String) data);
    }

    public void onSubmitSuccess(String data) {
        adviceActivity.progressDialog.dismiss();
        MessageDialog.show(adviceActivity, "提交成功",
                new AdviceClearListener(this));
    }

    @Override
    public void onFailure(String code, String message) {
        adviceActivity.progressDialog.dismiss();
        ToastUtil.show(adviceActivity, message);
    }
}
