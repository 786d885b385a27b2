/*
 * Reports the result of the password change on the follow-up screen. Both paths close the progress
 * dialog. Success shows a confirm dialog whose button is handled by ModifyPwdLoginListener;
 * failure shows a dialog with no listener.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ConfirmDialogs;

class ModifyPwdCallback implements Callback {
	
	final FindPwdNextActivity activity;
	
	ModifyPwdCallback(FindPwdNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		showModified((String) result);
	}

	public void showModified(String result) {
		activity.progressDialog.dismiss();
		ConfirmDialogs.show(activity.context, "提示", "修改成功", "确定", new ModifyPwdLoginListener(this));
	}

	@Override
	public void onFailure(String errorCode, String errorText) {
		activity.progressDialog.dismiss();
		ConfirmDialogs.show(activity.context, "提示", "修改失败", "确定", null);
	}

}
