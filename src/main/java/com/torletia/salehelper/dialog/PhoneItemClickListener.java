/*
 * Handles a tap on one row of the phone choice dialog. It closes the dialog, reads the row's
 * Integer tag as an index into phones, and passes that number to
 * ContactPhoneHelper.fillPhoneNumber.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * 电话号码点击事件
 */
class PhoneItemClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Context context;
	private final List phones;
	private final EditText target;
	 PhoneItemClickListener(Dialog dialog, Context context,
			 List phones,EditText target){
		this.dialog=dialog;this.context=context;this.phones=phones;
		this.target=target;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		int i=(Integer) v.getTag();
		ContactPhoneHelper.fillPhoneNumber(context, (String)phones.get(i),target);
	}
	
}
