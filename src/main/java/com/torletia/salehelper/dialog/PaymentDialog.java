/*
 * show() builds the dialog and wires its buttons, and submit() is reached only from the confirm
 * button, so it relies on the views show() assigned. The request's callback either replaces the
 * choice page with the success page or closes everything with a toast.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.api.MmsApi;

/**
 * The zero-send (零下发) recommendation: choose one of the two options, then submit it through
 * acceptRecommend with open mode "2", so the product is opened for the customer without an SMS or
 * a verification code. The content swaps from the choice page to the success page.
 */
public class PaymentDialog {

	/**
	 * "0" means the first option and "1" the second. This value is sent as the chosen option.
	 */
	String selectedOption = "";

	/**
	 * Created in show(); dismissed by both close views and on failure.
	 */
	Dialog dialog;

	/**
	 * Holds the choice page first, then the success page after a successful request.
	 */
	FrameLayout contentContainer;

	RadioGroup optionGroup;

	RadioButton firstOptionRadio;

	RadioButton secondOptionRadio;

	private Context context;

	private String optionStatus;

	private String phone;

	private String productId;

	public PaymentDialog(Context context, String optionStatus, String phone, String productId) {

		this.context = context;
		this.optionStatus = optionStatus;
		this.phone = phone;
		this.productId = productId;
	}

	final void submit(final View successView) {

		// The checked radio is read at click time, as in PaymentMethodDialog.
		if (optionGroup.getCheckedRadioButtonId() == firstOptionRadio.getId()) {
			// show() checks a radio before the dialog appears and a RadioGroup cannot be cleared
			// by tapping, so one of these two branches is taken.
			selectedOption = "0";
		} else if (optionGroup.getCheckedRadioButtonId() == secondOptionRadio.getId()) {
			selectedOption = "1";
		}
		// The loading dialog is created before the request is sent, and each callback branch
		// dismisses it.
		final Dialog loadingDialog = LoadingDialog.create(context, false);
		MmsApi.getInstance().acceptRecommend(context, phone, productId, selectedOption, "2",
						AppConstants.tabRecommend, new Callback() {

							@Override
							public void onSuccess(Object result) {
								contentContainer.removeAllViews();
								contentContainer.addView(successView);
								loadingDialog.dismiss();
							}

							@Override
							public void onFailure(String code, String msg) {
								// On failure the whole dialog closes, so the user must reopen it
								// to try again.
								dialog.dismiss();
								loadingDialog.dismiss();
								ToastUtil.show(context, msg);
							}
						});
	}

	public void show() {

		dialog = new Dialog(context, R.style.Theme_PaymentDialog);
		// dialog_fl is only a frame; the choice and success pages are inflated separately and
		// swapped inside it.
		View view = View.inflate(context, R.layout.dialog_fl, null);
		contentContainer = (FrameLayout) view.findViewById(R.id.fl);
		View selectView = View.inflate(context, R.layout.dialog_open_select, null);
		optionGroup = (RadioGroup) selectView.findViewById(R.id.rg);
		firstOptionRadio = (RadioButton) selectView.findViewById(R.id.rb_1);
		secondOptionRadio = (RadioButton) selectView.findViewById(R.id.rb_2);
		TextView confirmView = (TextView) selectView.findViewById(R.id.tv_ok);
		ImageView closeView = (ImageView) selectView.findViewById(R.id.iv_close);

		// The success page is inflated up front so the confirm listener can pass it to submit.
		final View successView = View.inflate(context, R.layout.dialog_open_direct_close, null);
		TextView closeSuccessView = (TextView) successView.findViewById(R.id.tv_colse);

		// One listener serves both close views: the image on the choice page and the text on the
		// success page.
		OnClickListener closeListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		closeView.setOnClickListener(closeListener);
		closeSuccessView.setOnClickListener(closeListener);

		// optionStatus "0" allows only the first option and "1" only the second. "2" allows both
		// with the first preselected. Any other value shows a toast and no dialog.
		if ("0".equals(optionStatus)) {
			secondOptionRadio.setEnabled(false);
			firstOptionRadio.setChecked(true);
		} else if ("1".equals(optionStatus)) {
			firstOptionRadio.setEnabled(false);
			secondOptionRadio.setChecked(true);
		} else if ("2".equals(optionStatus)) {
			firstOptionRadio.setChecked(true);
		} else {
			ToastUtil.show(context, "当前产品不可用");
			// Returning here leaves the dialog created but never shown.
			return;
		}
		// The choice page is added only after a valid optionStatus.
		contentContainer.addView(selectView);
		confirmView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submit(successView);
			}
		});

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Height and width come from dimension resources; getDimension returns pixels, truncated
		// by the cast.
		lp.height = (int) context.getResources().getDimension(R.dimen.payment_dialog_height);
		lp.width = (int) context.getResources().getDimension(R.dimen.DialogWidth);
		window.setAttributes(lp);
		dialog.show();
	}
}
