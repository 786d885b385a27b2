/*
 * Registration screen where the user picks a personal or agent account, a province and city, fills
 * in name, phone, SMS code and passwords, and accepts the agreement. onCreate injects the views
 * and bindClickListeners sends every click to onClick, which drives everything else. Province
 * lists, city lists, code sending, the login-name check and the registration call all go through
 * MmsApi, each with a callback that holds this activity. Submission runs the form, password and
 * agreement checks, then requires the phone field to match the current input, shows
 * progressDialog, and either checks the login name first or registers directly.
 */
package com.torletia.salehelper.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.MessageDialog;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * App注册页
 * 
 */
public class RegistActivity extends BaseActivity {
	/** 标题 */
	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	// 1.个人账户
	@ViewInject(R.id.types_title_tab1)
	private TextView typeOneTab;

	// 2.代理账户
	@ViewInject(R.id.types_title_tab2)
	private TextView typeTwoTab;

	/** 登录名 */
	@ViewInject(R.id.regist_login_name)
	private EditText loginNameInput;

	/** 真实姓名 */
	@ViewInject(R.id.regist_real_name)
	private EditText realNameInput;

	/** 省份 */
	@ViewInject(R.id.regist_province_text)
	TextView provinceText;

	/** 城市 */
	@ViewInject(R.id.regist_city_text)
	TextView cityText;

	/** 登录密码 */
	@ViewInject(R.id.regist_loginpassword_input)
	private EditText passwordInput;

	/** 确认密码 */
	@ViewInject(R.id.regist_confirmpassword_input)
	private EditText confirmPasswordInput;

	/** 手机号码 */
	@ViewInject(R.id.regist_phone_input)
	EditText phoneInput;

	/** 验证码 */
	@ViewInject(R.id.regist_reauthcode_input)
	EditText codeInput;

	/** 获取验证码按钮 */
	@ViewInject(R.id.regist_getreauthcode_button)
	Button getCodeButton;

	/** 注册按钮 */
	@ViewInject(R.id.regist_button)
	private Button submitButton;

	/** 用户注册协议 */
	@ViewInject(R.id.regist_stand)
	private TextView agreementLink;

	/**
	 * Must be ticked before submit; isAgreementChecked shows a toast otherwise.
	 */
	@ViewInject(R.id.regist_standcheck)
	CheckBox agreementCheck;

	/**
	 * Assigned the base activity's loadingDialog in onCreate; shown before the province, city and
	 * registration requests.
	 */
	Dialog progressDialog;
	PopupWindow popupWindow;
	/**
	 * Set to this activity in onCreate and used as the context for MmsApi calls and dialogs.
	 */
	Context context;

	/** 1：表示个人， 2：表示代理 */
	private String accountType = "1";

	/**
	 * Empty until a province is chosen; requestCities refuses while it is empty. "1016" drops the
	 * city requirement in isFormValid and hides the city field on the agent tab.
	 */
	String provinceId = "";
	/**
	 * The code button only acts while this equals 60 and canSendCode is true.
	 */
	int countdownSeconds = 60;
	/**
	 * Cleared when the code button is tapped, and set back by tryRequestCode if name or phone is
	 * empty so the button works again.
	 */
	boolean canSendCode = true;
	List spinnerItems = new ArrayList();
	int countdownMessage = 0;
	Handler timerHandler = new CodeResendHandler(this);

	/**
	 * Compared with the trimmed phone input on submit. It starts empty, so submission stays
	 * blocked until something assigns it the same number that is in the input.
	 */
	String phone = "";
	/**
	 * Passed to validateCaptcha for the code check and to regist.
	 */
	String extendCode = "";
	String channelCode = "";
	String orgCode = "";

	/**
	 * Read from the input only at submit time. A blank value skips the uniqueness check, and the
	 * value is also shown in showConfirmDialog.
	 */
	private String loginName = "";

	final void showServerMessage(String msg) {
		MessageDialog.show(context, msg, new LoginRedirectListener(this));
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindClickListeners() {
		initTitle(titleBar);

		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);

		typeOneTab.setOnClickListener(this);
		typeTwoTab.setOnClickListener(this);

		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		agreementCheck.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
	}

	/**
	 * Sends the login name together with provinceId, so the name is checked against the chosen
	 * province.
	 */
	private void registerWithLoginName() {
		// 登录名唯一性验证
		MmsApi.getInstance().checkLoginName(context, loginName, provinceId,
				new LoginNameCheckCallback(this));
	}

	/**
	 * 提交注册信息
	 */
	final void submitRegistration() {
		// All text inputs are trimmed. loginName may be empty here when the uniqueness check was
		// skipped.
		MmsApi.getInstance().regist(context,
				realNameInput.getText().toString().trim(),
				passwordInput.getText().toString().trim(), provinceId,
				orgCode, phoneInput.getText().toString().trim(), extendCode,
				channelCode, accountType, loginName,
				new RegisterResultCallback(this));

	}

	/**
	 * 检查是否勾选了用户协议
	 * 
	 * @return 是否勾选了用户协议
	 */
	private boolean isAgreementChecked() {
		boolean isChecked = true;
		if (!agreementCheck.isChecked()) {
			isChecked = false;
			ToastUtil.show(this, "请勾选《注册协议》！");
		}
		return isChecked;
	}

	/**
	 * 校验登录密码及确认密码
	 * 
	 * @return 密码是否合法
	 */
	private boolean isPasswordValid() {
		// && stops at the first failure, so the match check runs before the format checks and only
		// one problem is reported at a time.
		return InputValidator.validateNotEmpty(passwordInput)
				&& InputValidator.validateNotEmpty(confirmPasswordInput)
				&& InputValidator.validatePasswordMatch(passwordInput,
						confirmPasswordInput)
				&& InputValidator.validatePassword(passwordInput)
				&& InputValidator.validatePassword(confirmPasswordInput);
	}

	/**
	 * 判断表单中的所有字段的合法性
	 * 
	 * @return 表单是否合法
	 */
	private boolean isFormValid() {
		// & binds tighter than &&, so the first five validators all run even when one fails (for
		// example an empty name and a short phone are both checked). The city and alphanumeric
		// checks only run if all five pass, and the city check is skipped for province "1016".
		return InputValidator.validateUsername(realNameInput)
				& InputValidator.validateNotEmpty(phoneInput)
				& InputValidator.validateCaptcha(codeInput, extendCode)
				& InputValidator.validateNotEmpty(codeInput)
				& InputValidator.validateMinLength(phoneInput, 11)
				&& ("1016".equals(provinceId) || InputValidator
						.validateTextViewNotEmpty(cityText))
				&& InputValidator.validateAlphanumeric(realNameInput);
	}

	/** 城市列表请求生成器 */
	private void loadCities() {
		// Passes this activity rather than context; both refer to the same object.
		MmsApi.getInstance().getCities(this, provinceId,
				new CityPopupCallback(this));
	}

	/** 省份列表请求生成器 */
	private void loadProvinces() {
		MmsApi.getInstance().getProvinces(context,
				new ProvincePopupCallback(this));
	}

	/** 注册协议 */
	private void showAgreementDialog() {

		final Dialog dialog = new Dialog(RegistActivity.this,
				R.style.CustomDialog);
		View view = View.inflate(RegistActivity.this,
				R.layout.layout_agreement_dialog, null);
		ImageView close = (ImageView) view.findViewById(R.id.agreement_close);
		TextView agree = (TextView) view.findViewById(R.id.agreement_agree);

		close.setOnClickListener(new DialogDismissListener(this, dialog));
		agree.setOnClickListener(new AgreementDialogListener(this, dialog));

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);

		// The first setAttributes only applies the centred gravity; the size is set below on
		// freshly read attributes.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(p);

		Display display = getWindowManager().getDefaultDisplay();

		int height = display.getHeight();
		int width = display.getWidth();

		p = window.getAttributes();

		int measuredHeight = 0;
		int viewWidth = 0;

		// A 0 spec is MeasureSpec.UNSPECIFIED, so the view reports its natural height.
		view.measure(0, 0);
		measuredHeight = view.getMeasuredHeight();
		viewWidth = (int) getResources().getDimension(R.dimen.popup_width);

		// Zero values fall back to the display size. For example, if popup_width resolves to 0,
		// the dialog spans the full display width.
		viewWidth = viewWidth != 0 ? viewWidth : width;
		measuredHeight = measuredHeight != 0 ? measuredHeight : height;

		p.height = measuredHeight;
		p.width = viewWidth;
		window.setAttributes(p);

		dialog.show();
	}

	/** 尝试发送验证码 */
	private void tryRequestCode() {
		// 真实姓名和手机号有效
		if (Utils.validateNotEmpty(realNameInput)
				& Utils.validateNotEmpty(phoneInput)) {
			// Reached only when both checks pass. The single & makes both fields get validated
			// even if the first fails.
			ToastUtil.show(context, "正在发送...");
			sendVerifyCode();
		} else {
			// Re-enables the code button because no request was sent.
			canSendCode = true;
		}
	}

	/** 发起请求 */
	private void sendVerifyCode() {
		// Sends the raw, untrimmed phone text with an empty second argument.
		MmsApi.getInstance().getAuthCode(context, phoneInput.getText().toString(),
				"", new VerifyCodeCallback(this));
	}

	/**
	 * Shows the real name ("未知" when blank) and the login name in a non-cancelable dialog. "继续"
	 * goes to RetryDialogListener and "取消" to DismissDialogListener.
	 */
	protected void showConfirmDialog(String name) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = View.inflate(context, R.layout.dialog_message, null);
		TextView realNameText = (TextView) view.findViewById(R.id.yes_account);
		TextView loginNameText = (TextView) view.findViewById(R.id.no_name);

		// 真实姓名
		name = InputValidator.isNotBlankString(name) ? name : "未知";

		realNameText.setText("真实姓名： " + name);
		loginNameText.setText("登录名： " + loginName);

		builder.setView(view);
		builder.setCancelable(false);

		builder.setPositiveButton("继续", new RetryDialogListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public void requestCities() {
		// "".equals(null) is false, so null passes the first test and is caught by the second;
		// both empty and null show the toast.
		if (!"".equals(provinceId) && provinceId != null) {
			progressDialog.show();
			loadCities();
		} else {
			ToastUtil.show(context, "请先获取省份...");
		}
	}

	@Override
	public void onClick(View v) {
		// The base activity sees every click before this switch runs.
		super.onClick(v);
		switch (v.getId()) {
		// 个人账户
		case R.id.types_title_tab1:
			// The personal tab always shows the city field, whatever the province.
			typeOneTab.setBackgroundResource(R.drawable.types_title_bg1);
			typeTwoTab.setBackgroundResource(R.drawable.types_title_bg2);

			cityText.setVisibility(View.VISIBLE);
			accountType = "1";
			break;
		// 代理账户
		case R.id.types_title_tab2:
			typeOneTab.setBackgroundResource(R.drawable.types_title_bg1_check);
			typeTwoTab.setBackgroundResource(R.drawable.types_title_bg2_check);
			accountType = "2";
			// This matches isFormValid, which skips the city check for "1016".
			if ("1016".equals(provinceId)) {
				cityText.setVisibility(View.GONE);
			} else {
				cityText.setVisibility(View.VISIBLE);
			}
			break;
		// 显示省份列表
		case R.id.regist_province_text:
			progressDialog.show();
			loadProvinces();
			break;
		case R.id.regist_city_text:
			requestCities();
			break;
		// 获取验证码
		case R.id.regist_getreauthcode_button:
			// Clearing canSendCode first stops repeated taps from sending more requests.
			if (countdownSeconds == 60 && canSendCode) {
				canSendCode = false;
				tryRequestCode();
			}
			break;
		// 用户协议
		case R.id.regist_stand:
			showAgreementDialog();
			break;
		// 提交注册
		case R.id.regist_button:

			// The checks short-circuit, so the agreement toast appears only once the form and
			// passwords pass.
			if (!isFormValid() || !isPasswordValid() || !isAgreementChecked()) {
				break;
			}

			// This local variable shadows the field; this.phone below refers to the stored number.
			String phone = phoneInput.getText().toString().trim();

			if (!this.phone.equals(phone)) {
				ToastUtil.show(this, "手机号码已变更，请确认...");
				break;
			}

			// Shown before either path, because both make a network request.
			progressDialog.show();

			loginName = loginNameInput.getText().toString().trim();

			// 登录名不为空
			if (InputValidator.isNotBlankString(loginName)) {
				registerWithLoginName();
			}
			// 登录名为空，跳过登录名验证
			else {
				submitRegistration();
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loadingDialog comes from BaseActivity and is captured before the views are set up.
		progressDialog = loadingDialog;
		context = this;

		setContentView(R.layout.activity_regist);

		// Injection must come before bindClickListeners, otherwise the annotated fields are still
		// null.
		ViewUtils.inject(this);
		bindClickListeners();
	}
}
