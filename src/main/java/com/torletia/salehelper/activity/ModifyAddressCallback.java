/*
 * Reports the result of ModifyAddressActivity's address change. Both outcomes dismiss the progress
 * dialog. Success shows a message whose timeout finishes the activity. Failure shows a failure
 * message and also toasts the response message, leaving the screen open.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.MessageDialog;
import com.torletia.salehelper.dialog.ToastUtil;

class ModifyAddressCallback implements Callback {

    final ModifyAddressActivity modifyAddressActivity;

    /**
     * Captured when the callback is built, so it is the exact address that success writes into
     * currentUser.
     */
    private final String address;

    ModifyAddressCallback(ModifyAddressActivity modifyAddressActivity,
                          String address) {
        this.modifyAddressActivity = modifyAddressActivity;
        this.address = address;
    }

    @Override
    public void onSuccess(Object data) {
        onModifySuccess((String) data);
    }

    public void onModifySuccess(String data) {
        modifyAddressActivity.progressDialog.dismiss();
        MessageDialog.show(modifyAddressActivity, "修改成功！",
                new ModifyAddressDoneListener(this));
        // The cached user address changes to the submitted address only on success. This happens
        // while the dialog is still shown.
        AppConstants.currentUser.setAddress(address);
    }

    @Override
    public void onFailure(String code, String message) {
        modifyAddressActivity.progressDialog.dismiss();
        MessageDialog.show(modifyAddressActivity, "修改失败！", null);
        ToastUtil.show(modifyAddressActivity, message);
    }
}
