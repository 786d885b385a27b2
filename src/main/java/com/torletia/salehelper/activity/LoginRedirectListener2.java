package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.OnDoneListener;

class LoginRedirectListener2 implements OnDoneListener {
	
	final ModifyPwdCallback parent;
	
	LoginRedirectListener2(ModifyPwdCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDone() {
		// 直接将界面转移到登录界面
		Intent intent = new Intent(parent.activity.context, LoginActivity.class);
		parent.activity.startActivity(intent);
	}
	
}
