/*
 * Handles the result of ModifyBankActivity's bank change. Success dismisses the progress dialog,
 * sets result code 1000, and shows a message whose timeout finishes the activity. Failure
 * dismisses the dialog and shows only a failure message, so the screen stays open.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.MessageDialog;

class ModifyBankCallback implements Callback {

    final ModifyBankActivity modifyBankActivity;

    ModifyBankCallback(ModifyBankActivity modifyBankActivity) {
        this.modifyBankActivity = modifyBankActivity;
    }

    @Override
    public void onSuccess(Object data) {
        onModifySuccess((String) data);
    }

    public void onModifySuccess(String data) {
        modifyBankActivity.progressDialog.dismiss();
        modifyBankActivity.setResult(1000);
        MessageDialog.show(modifyBankActivity, "修改成功！",
                new ModifyBankDoneListener(this));
    }

    @Override
    public void onFailure(String code, String message) {
        modifyBankActivity.progressDialog.dismiss();
        MessageDialog.show(modifyBankActivity, "修改失败！", null);
    }
}
