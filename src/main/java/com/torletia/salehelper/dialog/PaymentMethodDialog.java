/*
 * Shows a two-option payment choice for one phone number and product, then submits the choice.
 * show() builds the window, enables the options that optionStatus allows, and calls
 * showPaymentPage, which wires the confirm button to PaymentClickListener. That listener copies
 * the checked option into selectedOption, opens a loading dialog and calls submitPayment.
 * submitPayment sends acceptRecommend with a PaymentCallback that holds the success page views.
 * The package-visible fields are shared with these listeners and are set only once show() runs.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;

public class PaymentMethodDialog {

	/**
	 * Holds "0" for the first option or "1" for the second. show() seeds it, and
	 * PaymentClickListener overwrites it from the radio group on confirm.
	 */
	String selectedOption = "";

	Dialog dialog;

	FrameLayout contentContainer;

	RadioGroup optionGroup;

	RadioButton firstOptionRadio;

	RadioButton secondOptionRadio;

	private Context context;

	private String productId;

	private String phone;

	private String optionStatus;

	public PaymentMethodDialog(Context context, String optionStatus, String phone, String productId) {

		this.context = context;
		this.optionStatus = optionStatus;
		this.phone = phone;
		this.productId = productId;
	}

	final void submitPayment(Dialog loadingDialog, Context context, Dialog dialog, View successView,
					TextView closeView, String phone) {

		// Along with the choice, each request carries the fixed argument "1" and the current
		// AppConstants.sessionKey.
		MmsApi.getInstance().acceptRecommend(context, phone, productId, selectedOption, "1", AppConstants.sessionKey,
						new PaymentCallback(this, successView, loadingDialog, closeView, dialog, context));
	}

	private void showPaymentPage(final Context context, final Dialog dialog, View firstView, final TextView confirmView,
					View successView, final TextView closeView, final String phone) {

		// Clears the container so the choice page is its only child.
		contentContainer.removeAllViews();
		contentContainer.addView(firstView);
		confirmView.setOnClickListener(new PaymentClickListener(this, context, dialog, successView, closeView, phone));
	}

	public void show() {

		dialog = new Dialog(context, R.style.Theme_PaymentDialog);
		View view = View.inflate(context, R.layout.payment_method, null);
		contentContainer = (FrameLayout) view.findViewById(R.id.contentLayout);
		View firstView = View.inflate(context, R.layout.payment_method_first, null);
		optionGroup = (RadioGroup) firstView.findViewById(R.id.option);
		firstOptionRadio = (RadioButton) firstView.findViewById(R.id.firstOption);
		secondOptionRadio = (RadioButton) firstView.findViewById(R.id.secondOption);

		TextView confirmView = (TextView) firstView.findViewById(R.id.confirmSelection);

		ImageView closeView = (ImageView) firstView.findViewById(R.id.closePaymentDialog);
		closeView.setOnClickListener(new PaymentDialogCloseListener(this));

		View successView = View.inflate(context, R.layout.payment_method_success, null);
		TextView closeSuccessView = (TextView) successView.findViewById(R.id.closeSuccessLayout);

		// Status "0" or "1" disables the other radio button and preselects the allowed one. Status
		// "2" leaves both enabled, with the first preselected.
		if ("0".equals(optionStatus)) {
			secondOptionRadio.setEnabled(false);
			firstOptionRadio.setChecked(true);
			selectedOption = optionStatus;
			showPaymentPage(context, dialog, firstView, confirmView, successView, closeSuccessView, phone);
		} else if ("1".equals(optionStatus)) {
			firstOptionRadio.setEnabled(false);
			secondOptionRadio.setChecked(true);
			selectedOption = optionStatus;
			showPaymentPage(context, dialog, firstView, confirmView, successView, closeSuccessView, phone);
		} else if ("2".equals(optionStatus)) {
			firstOptionRadio.setChecked(true);
			if (firstOptionRadio.isChecked()) {
				selectedOption = "0";
			} else if (secondOptionRadio.isChecked()) {
				selectedOption = "1";
			}
			// firstOptionRadio was checked just above, so this test passes and the page is
			// attached.
			if (firstOptionRadio.isChecked() || secondOptionRadio.isChecked()) {
				showPaymentPage(context, dialog, firstView, confirmView, successView, closeSuccessView, phone);
			}
		} else {
			// Any other status shows a toast and returns before the dialog gets content or is
			// shown.
			ToastUtil.show(context, "当前产品不可用");
			return;
		}

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);

		// Attributes are re-read after the gravity is applied. Width and height then come from
		// dimension resources, cut to whole pixels.
		lp = window.getAttributes();
		lp.height = (int) context.getResources().getDimension(R.dimen.payment_dialog_height);
		lp.width = (int) context.getResources().getDimension(R.dimen.DialogWidth);
		window.setAttributes(lp);
		dialog.show();
	}
}
