/*
 * Handles the result of ModifyALPayActivity's modify request. Success dismisses the progress
 * dialog, sets result code 1000, and shows a success message whose timeout finishes the activity.
 * Failure shows a failure message with no listener, so the screen stays open for another try.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.MessageDialog;

class ModifyALPayCallback implements Callback {

    final ModifyALPayActivity modifyALPayActivity;

    ModifyALPayCallback(ModifyALPayActivity modifyALPayActivity) {
        this.modifyALPayActivity = modifyALPayActivity;
    }

    @Override
    public void onSuccess(Object data) {
        onModifySuccess((String) data);
    }

    public void onModifySuccess(String data) {
        modifyALPayActivity.progressDialog.dismiss();
        modifyALPayActivity.setResult(1000);
        MessageDialog.show(modifyALPayActivity, "修改成功！",
                new ModifyALPayDoneListener(this));
    }

    @Override
    public void onFailure(String code, String message) {
        modifyALPayActivity.progressDialog.dismiss();
        MessageDialog.show(modifyALPayActivity, "修改失败！", null);
    }
}
