/*
 * Product detail screen with recommending and favouriting. onCreate reads the product id from the
 * "data" extra and wires the listeners. requestDetail then asks MmsApi for the product and passes
 * a ProductDetailCallback holding this activity. loadDetailData and bindTabs start
 * ProductUrlCheckTask and attach tab listeners, and they are package-visible for the helpers to
 * call. Recommend buttons pass their own label to recommend, which compares it with three type
 * labels and opens the matching dialog. After a code recommendation, ProductDialog calls
 * onRecommendSent, which starts a 60 second per-number countdown driven by the handler and a
 * Timer. The store row flips storeStatus through setProductStore.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ContactPhoneHelper;
import com.torletia.salehelper.dialog.ContactPicker;
import com.torletia.salehelper.dialog.PhoneValidator;
import com.torletia.salehelper.dialog.PaymentDialog;
import com.torletia.salehelper.dialog.PaymentMethodDialog;
import com.torletia.salehelper.dialog.ProductDialog;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.task.OnRecommendSentListener;
import com.torletia.salehelper.view.CustomTitle;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ProductDetailActivity extends BaseActivity implements
		OnRecommendSentListener {

	@ViewInject(R.id.title)
	private CustomTitle title;
	@ViewInject(R.id.rechargeTab)
	LinearLayout rechargeTab;
	@ViewInject(R.id.shortMessageLayout)
	private RelativeLayout shortMessageLayout;
	@ViewInject(R.id.expandLayout)
	private RelativeLayout expandLayout;
	@ViewInject(R.id.tabLayout)
	LinearLayout tabLayout;
	@ViewInject(R.id.shareButton)
	TextView shareButton;
	@ViewInject(R.id.smsRecommendButton)
	TextView smsRecommendButton;
	@ViewInject(R.id.codeRecommendButton)
	TextView codeRecommendButton;
	@ViewInject(R.id.zeroSendButton)
	TextView zeroSendButton;
	@ViewInject(R.id.smsRecommendButtonTwo)
	TextView smsRecommendButtonTwo;
	@ViewInject(R.id.codeRecommendButtonTwo)
	TextView codeRecommendButtonTwo;
	@ViewInject(R.id.sendCodeLayout)
	private RelativeLayout sendCodeLayout;
	@ViewInject(R.id.divider)
	View divider;
	@ViewInject(R.id.phoneInput)
	private EditText phoneInput;
	@ViewInject(R.id.contactButton)
	private TextView contactButton;
	@ViewInject(R.id.descriptionText)
	TextView descriptionText;
	@ViewInject(R.id.expandButton)
	Button expandButton;
	@ViewInject(R.id.tabContainer)
	LinearLayout tabContainer;
	@ViewInject(R.id.v_nonet)
	View errorView;
	@ViewInject(R.id.contentScroll)
	ScrollView contentScroll;
	@ViewInject(R.id.nameText)
	TextView nameText;
	@ViewInject(R.id.priceLabel)
	TextView priceLabel;
	@ViewInject(R.id.commissionLabel)
	TextView commissionLabel;
	@ViewInject(R.id.priceText)
	TextView priceText;
	@ViewInject(R.id.firstImage)
	ImageView firstImage;
	@ViewInject(R.id.secondImage)
	ImageView secondImage;
	@ViewInject(R.id.thirdImage)
	ImageView thirdImage;
	@ViewInject(R.id.tabScrollView)
	HorizontalScrollView tabScrollView;
	@ViewInject(R.id.statusText)
	TextView statusText;
	@ViewInject(R.id.backImage)
	ImageView backImage;
	@ViewInject(R.id.progressBar)
	ProgressBar progressBar;
	@ViewInject(R.id.retryLayout)
	LinearLayout retryLayout;

	/**
	 * Passed unchanged to each of the three recommendation dialogs.
	 */
	String effectFlag;
	String productCode;
	String productName;
	String shareText;
	/**
	 * "0" makes toggleStatus request "1". Any other value, including null, makes it request "0".
	 */
	String storeStatus;
	TextView tipText;
	BitmapUtils bitmapUtils;
	private String phone;
	/**
	 * Created once on the first code recommendation and cancelled in onDestroy.
	 */
	private Timer countdownTimer;

	/**
	 * Maps a phone number to its remaining seconds, and each entry starts at 60 in
	 * onRecommendSent.
	 */
	Map countdownMap;

	Dialog detailLoadingDialog;

	/**
	 * These three labels are compared with the tapped button's text in recommend, and a label
	 * matching none of them opens no dialog.
	 */
	private final String smsRecommendType = "短信推荐";
	private final String zeroSendType = "零下发";
	private final String codeRecommendType = "验证码推荐";

	/**
	 * The message code that onRecommendSent queues only when none is already pending, so at most
	 * one countdown message waits at a time.
	 */
	int countdownMessage = 0;
	int scrollTopMessage = 1;
	/**
	 * Is -1 until the first code recommendation, and then holds the seconds shown in the wait
	 * toast.
	 */
	int countdownSeconds = -1;
	/**
	 * Cleared in onRecommendSent. While it is false, the code recommend path only shows a toast.
	 */
	boolean canRecommend = true;
	/**
	 * Created in a field initializer, so it binds to the looper of the thread that constructs the
	 * activity.
	 */
	Handler handler = new ProductDetailHandler(this);
	/**
	 * Replaced in onCreate by the "data" extra before the first request uses it.
	 */
	String productDataId = "";
	String imageUrl = "";
	boolean imageReachable = false;
	String shareImageUrl = "";

	/**
	 * Starts false, so the first tap on the expand controls removes the line limit.
	 */
	boolean expanded;

	/**
	 * Cleared before the first store request, so later taps send nothing more unless it is set
	 * back to true.
	 */
	boolean canToggleStore = true;

	/**
	 * Visitors only get the login prompt. Otherwise the phone input must pass checkPhoneInput, and
	 * its text is kept in phone. The button label then picks a path. For example, "验证码推荐" with
	 * canRecommend true opens the activation dialog, and with canRecommend false it toasts the
	 * countdownSeconds value.
	 */
	private void recommend(String method) {
		if (!AppConstants.isVisitor) {
			if (PhoneValidator.checkPhoneInput(this, this.phoneInput)) {
				this.phone = this.phoneInput.getText().toString();
				if (method.equals(this.smsRecommendType)) {
					new PaymentMethodDialog(this, this.effectFlag, this.phone,
							this.productDataId).show();
				} else {
					if (method.equals(this.codeRecommendType)) {
						// ProductDialog gets this activity as its OnRecommendSentListener, and
						// onRecommendSent writes into countdownMap. The map is created here so it
						// exists before that callback.
						if (this.countdownMap == null) {
							this.countdownMap = new HashMap();
						}
						if (this.canRecommend) {
							ProductDialog.showActivation(this, this.effectFlag,
									this.phone, this.productDataId, this);
						} else {
							ToastUtil.show(this, countdownSeconds + "秒后可再次推荐");
						}
					} else if (method.equals(this.zeroSendType)) {
						new PaymentDialog(this, this.effectFlag, this.phone,
								this.productDataId).show();
					}
				}
			}
		} else {
			PhoneValidator.showLoginPrompt(this);
		}
	}

	final void requestDetail() {
		// Also called from the retry row, so a failed load can be requested again with the same
		// productDataId.
		com.torletia.salehelper.api.MmsApi.getInstance().getProductInfo(this,
				this.productDataId, new ProductDetailCallback(this));
	}

	private void initViews() {
		initTitle(this.title);
		this.tipText = new TextView(this);

		this.bitmapUtils = new BitmapUtils(this);

		this.shareButton.setOnClickListener(this);
		this.smsRecommendButton.setOnClickListener(this);
		this.codeRecommendButton.setOnClickListener(this);
		this.zeroSendButton.setOnClickListener(this);
		this.smsRecommendButtonTwo.setOnClickListener(this);
		this.codeRecommendButtonTwo.setOnClickListener(this);

		this.shortMessageLayout.setOnClickListener(this);
		this.contactButton.setOnClickListener(this);
		this.sendCodeLayout.setOnClickListener(this);
		this.expandLayout.setOnClickListener(this);
		this.expandButton.setOnClickListener(this);
		this.retryLayout.setOnClickListener(this);
		// The watcher receives this activity, so it can act on the screen as the number changes.
		this.phoneInput.addTextChangedListener(new VerifyCodeWatcher(this));
	}

	final void loadDetailData() {
		// Runs with no parameters; the task gets everything it needs from the activity passed to
		// its constructor.
		new ProductUrlCheckTask(this).execute(new Void[] {});
	}

	final void bindTabs() {
		// Reads the child count on every pass and returns once i reaches it, so each tab currently
		// in the container gets its own listener instance.
		for (int i = 0;; ++i) {
			if (i >= this.tabContainer.getChildCount())
				return;

			this.tabContainer.getChildAt(i).setOnClickListener(
					new ProductTagClickListener(this));
		}
	}

	private void toggleStatus() {
		detailLoadingDialog.show();
		// For example, storeStatus "0" sends "1", while "1" or null sends "0". The
		// FavoriteCallback gets this activity to handle the reply.
		MmsApi.getInstance().setProductStore(this, this.productCode,
				"0".equals(this.storeStatus) ? "1" : "0",
				new FavoriteCallback(this));
	}

	// starts the 60 second wait before the same number can be recommended again
	@Override
	public void onRecommendSent(String phoneNumber) {
		// Putting the same number again overwrites its entry, restarting that number at 60.
		this.countdownMap.put(phoneNumber, Integer.valueOf(60));
		this.countdownSeconds = 60;

		if (!this.handler.hasMessages(countdownMessage))
			this.handler.sendEmptyMessage(countdownMessage);

		this.canRecommend = false;
		// Only the first send creates the timer. Later sends reuse the running one and just reset
		// the map entry and seconds. The task runs at once and then every 1000 ms.
		if (this.countdownTimer == null) {
			this.countdownTimer = new Timer();
			this.countdownTimer.schedule(new CountdownTask(this), 0L, 1000L);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 101 are handled. Their data is passed with phoneInput to
		// ContactPhoneHelper.
		if (requestCode == 101)
			ContactPhoneHelper.handlePickResult(this, data,
					this.phoneInput);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.codeRecommendButton:
			recommend(this.codeRecommendButton.getText().toString());
			return;
		case R.id.smsRecommendButton:
			recommend(this.smsRecommendButton.getText().toString());
			return;
		case R.id.smsRecommendButtonTwo:
			recommend(this.smsRecommendButtonTwo.getText().toString());
			return;

		case R.id.codeRecommendButtonTwo:
			recommend(this.codeRecommendButtonTwo.getText().toString());
			return;

		case R.id.zeroSendButton:
			recommend(this.zeroSendButton.getText().toString());
			return;

		case R.id.shareButton:
			// The share button goes through the same label matching as the recommend buttons.
			recommend(this.shareButton.getText().toString());
			return;
		case R.id.sendCodeLayout:
			if (AppConstants.isVisitor) {
				PhoneValidator.showLoginPrompt(this);
			} else {
				// canToggleStore is cleared before the request, so repeated taps send only one
				// store request.
				if (this.canToggleStore) {
					this.canToggleStore = false;
					toggleStatus();
				}
			}
			return;

		case R.id.contactButton:
			ContactPicker.pickContact(this);
			return;
		case R.id.expandButton:
		case R.id.expandLayout:
			// When expanded, this collapses the description to 3 lines and swaps the button
			// background, then returns. Otherwise it removes the line limit.
			if (this.expanded) {
				this.descriptionText.setMaxLines(3);
				this.expanded = false;
				this.expandButton.setBackgroundResource(R.drawable.btn_stretch_bg);
				return;
			}
			this.descriptionText.setMaxLines(Integer.MAX_VALUE);
			this.expanded = true;
			this.expandButton.setBackgroundResource(R.drawable.btn_shrink_bg);
			return;

		case R.id.retryLayout:
			// Show the spinner, hide the retry row, then reload.
			this.progressBar.setVisibility(View.VISIBLE);
			this.retryLayout.setVisibility(View.GONE);
			requestDetail();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken before any request, because toggleStatus calls show() on this dialog.
		this.detailLoadingDialog = this.loadingDialog;
		setContentView(R.layout.activity_productdetail);
		ViewUtils.inject(this);
		// productDataId is read before requestDetail uses it. It is null when the "data" extra is
		// absent.
		this.productDataId = getIntent().getStringExtra("data");
		initViews();
		requestDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown timer runs on its own thread, so it ends with the screen.
		if (this.countdownTimer != null)
			this.countdownTimer.cancel();
	}
}
