/*
 * Turns a contact pick result into a phone number in an EditText. handlePickResult reads the
 * picked contact row, and queryPhoneNumbers collects that contact's numbers that pass
 * PhoneValidator.isValidPhone. The count then decides the path: none shows a toast, one is filled
 * in directly, and several open the dialog from showPhoneDialog, whose rows call back into
 * fillPhoneNumber through PhoneItemClickListener. The Context is cast to Activity, so it must be
 * one.
 */
package com.torletia.salehelper.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人选取帮助类.
 */
public class ContactPhoneHelper {

	/***
	 * 查询联系人的电话号码.
	 */
	private static List queryPhoneNumbers(Context context,
			Cursor cursor) {
		// Returns only numbers that pass PhoneValidator.isValidPhone, and is empty if the contact
		// has none.
		List phones = new ArrayList();

		// hasPhoneNumber holds the has_phone_number flag. Numbers are queried only when it is positive.
		int hasPhoneNumber = cursor.getInt(cursor
				.getColumnIndex("has_phone_number"));
		if (hasPhoneNumber > 0) {
			String id = cursor.getString(cursor
					.getColumnIndex("_id"));

			// The selection joins the contact id as contact_id=id, which returns every Phone data
			// row of that contact.
			Cursor phoneCursor = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
					null, 
					"contact_id=" + id,
					null, 
					null);
			if (phoneCursor.moveToFirst()) {
				while (!phoneCursor.isAfterLast()) {

					String phoneNumber = phoneCursor.getString(phoneCursor
							.getColumnIndex("data1"));
					
					if(PhoneValidator.isValidPhone(phoneNumber))
						phones.add(phoneNumber);
					phoneCursor.moveToNext();
				}
			}
			if (!phoneCursor.isClosed()) {
				phoneCursor.close();
			}
		}
		return phones;
	}

	/***
	 * 
	 * 处理返回的联系人信息.如果有多个电话号码，提示选择.
	 */
	public static void handlePickResult(Context context,
			Intent data, EditText target) {
		if (data != null) {
			try {
				Uri uri = data.getData();
				// managedQuery leaves this cursor to the Activity, so it is not closed here.
				Cursor cursor = ((Activity)context).managedQuery(uri,
						null, null, null, null);
				// If there is no row to read, the column reads in queryPhoneNumbers throw and the
				// catch below shows the failure toast.
				cursor.moveToFirst();

				List phones = queryPhoneNumbers(context,
						cursor);

				if (phones.size() == 0) {
					ToastUtil.show(context, "没有可用的手机号码");
				} else if (phones.size() == 1) {
					fillPhoneNumber(context, (String)phones.get(0),target);
				} else {
					showPhoneDialog(context, phones,target);
				}
			} catch (Exception e) {
				// Any exception, such as a failed Activity cast, ends here, and the target is left
				// unchanged.
				ToastUtil.show(context, "获取失败");
			}
		}

	}

	/***
	 * 显示手机号码选取窗口.
	 */
	private static void showPhoneDialog(Context context,
			List phones,EditText target) {
		Dialog dialog = new Dialog(context,R.style.Theme_Dialog);
		
		View v = View.inflate(context, R.layout.b_mc_pick_phone_layout, null);
		LinearLayout phoneContainer=(LinearLayout)v.findViewById(R.id.pickcontact_content);
		for(int i=0;i<phones.size();i++){
			View div=View.inflate(context, R.layout.b_mc_seperator_layout, null);
			View item=View.inflate(context, R.layout.b_mc_pickcontactitem_layout, null);
			// With one number both checks pass, and the bottom shape wins because it is set
			// second.
			if(i==0){
				item.setBackgroundResource(R.drawable.pop_win_up_shape);
			}
			if(i==phones.size()-1){
				item.setBackgroundResource(R.drawable.pop_win_bottom_shape);
			}
			// The tag is the row's index into phones, which PhoneItemClickListener reads back.
			item.setTag(i);
			item.setOnClickListener(new PhoneItemClickListener(dialog,context,phones,target));
			ImageView iconImgView=(ImageView)item.findViewById(R.id.pickcontact_item_icon);
			item.setOnTouchListener(new ButtonTouchListener(iconImgView));
			TextView tv=(TextView)item.findViewById(R.id.pickcontact_item_text);
			tv.setText((String)phones.get(i));
			phoneContainer.addView(item);
			if(i!=phones.size()-1)
				phoneContainer.addView(div);
		}
		dialog.setContentView(v);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(wl);
		
		WindowManager.LayoutParams wsl=window.getAttributes();
		// The view is measured unconstrained so the window is as tall as all rows. The width is
		// the display width less dip2px(context, 40), e.g. 1080 - 120 = 960 px if that call
		// returns 120.
		v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int h = v.getMeasuredHeight();
		int dw= DensityUtil.dip2px(context, 40);
		int width= ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		wsl.height=h;
		wsl.width=width-dw;
		window.setAttributes(wsl);
		
		dialog.show();
	}

	/***
	 * 填充电话号码
	 */
	static void fillPhoneNumber(Context context, 
			String data,EditText target) {
		// If the normalized number fails checkPhone, the field is cleared instead of keeping old
		// text.
		String phone=PhoneValidator.normalizePhone(data);
		if (!PhoneValidator.checkPhone(context, phone)) {
			phone = "";
		}
		target.setText(phone);
		try{
			// Places the cursor at the end of the text; any exception here is ignored.
			target.setSelection(phone.length());
		}catch(Exception ex){
			
		}
	}
}
