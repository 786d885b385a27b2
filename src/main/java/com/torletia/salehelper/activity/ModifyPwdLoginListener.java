/*
 * When notified, it opens LoginActivity using the context and activity of the ModifyPwdCallback it
 * was built with. It adds no intent flags and finishes nothing.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.OnDoneListener;

class ModifyPwdLoginListener implements OnDoneListener {
	
	final ModifyPwdCallback parent;
	
	ModifyPwdLoginListener(ModifyPwdCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDone() {
		// 直接将界面转移到登录界面
		Intent intent = new Intent(parent.activity.context, LoginActivity.class);
		parent.activity.startActivity(intent);
	}
	
}
