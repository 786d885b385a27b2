/*
 * Starts the system contact picker for a result with request code 101, which the caller's
 * onActivityResult must match; the context must be an Activity because of the cast.
 */
package com.torletia.salehelper.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * 联系人选取.
 */
public class ContactPicker {

	/***
	 * 开启系统联系人程序选取联系人.
	 */
	public static void pickContact(final Context context) {

		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		((Activity) context).startActivityForResult(intent, 101);
	}
}
