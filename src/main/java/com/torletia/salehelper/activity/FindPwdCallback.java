/*
 * Handles the verification-code request for the find-password screen, closing the progress dialog
 * in either case. On success it stores the code, serial and employee number, informs the user and
 * starts the resend countdown. On failure it re-enables the send button and shows the error text.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.VerifyCodeResult;
import com.torletia.salehelper.dialog.ToastUtil;

class FindPwdCallback implements Callback {

	final FindPwdActivity activity;
	
	FindPwdCallback(FindPwdActivity activity) {
		this.activity = activity;
	}
	
	public void handleResult(VerifyCodeResult result) {
		activity.progressDialog.dismiss();
		
		// 请求成功后，将返回的数据保存到Activity中
		activity.checkCode = result.getAuthCode();
		activity.checkCodeSerial = result.getAuthCodeSerial();
		activity.empNo = result.getEmpNo();
		
		// 提示用户输入下发的验证码
		ToastUtil.show(activity.context, "获取验证码成功，将以短信方式下发给您...");
		
		// 启动60秒限制
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a VerifyCodeResult; any other type makes this cast throw
		// ClassCastException.
		handleResult((VerifyCodeResult) result);
	}
	
	@Override
	public void onFailure(String errorCode, String errorText) {
		activity.progressDialog.dismiss();
		
		// 恢复发送按钮并且显示错误详情
		activity.sendButton.setEnabled(true);
		ToastUtil.show(activity.context, errorText);
	}

}
