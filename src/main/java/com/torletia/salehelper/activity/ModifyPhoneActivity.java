/*
 * Replaces the user's phone number in two steps. The send button checks the typed password against
 * the cached user's password, validates the new number and rejects it if it equals the current
 * one; it then requests an auth code for that number and records it in newPhone. The submit button
 * requires a requested code, a typed code equal to verifyCode and an unchanged number before
 * calling updateUserInfo with only the phone slot set. countdown gates resending: a new code is
 * requested only while it equals 60. PhoneCountdownHandler and the callbacks receive this
 * activity.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.view.CustomTitle;

public class ModifyPhoneActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;

    @ViewInject(R.id.submit_btn)
    private TextView submitButton;

    @ViewInject(R.id.edit_password)
    private EditText passwordEdit;

    @ViewInject(R.id.edit_new_phone)
    private EditText newPhoneEdit;

    @ViewInject(R.id.send_btn)
    TextView sendCodeView;

    @ViewInject(R.id.edit_code)
    private EditText codeEdit;

    /**
     * The expected code; verifyAndSubmit compares it verbatim with the trimmed code field.
     */
    String verifyCode = "";
    /**
     * The number the last code was requested for. Empty means no code has been requested, which
     * verifyAndSubmit reports with a toast before any other check.
     */
    String newPhone = "";

    Dialog progressDialog;
    /**
     * The value 60 is treated as idle; any other value makes a send tap do nothing.
     */
    int countdown = 60;


    private void initViews() {
        initTitle(titleBar);
    }

    private void bindListeners() {
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void verifyAndSubmit() {
        // Checks run in a fixed order: a code was requested, then the code matches, then the
        // number field still equals newPhone. For example, after requesting a code for one number
        // and then editing the field to another, submit shows the "confirm new number" toast even
        // if the code is right.
        if (Utils.isNotEmpty(newPhone)) {
            if (verifyCode.equals(codeEdit.getText().toString().trim())) {
                // code is right...
                if (newPhoneEdit.getText().toString().trim().equals(newPhone)) {
                    //phone is right too...
                    progressDialog.show();
                    bindPhone();
                } else {
                    ToastUtil.show(ModifyPhoneActivity.this, "请确认新手机号码");
                }
            } else {
                ToastUtil.show(ModifyPhoneActivity.this, "验证码不正确");
            }
        } else {
            ToastUtil.show(ModifyPhoneActivity.this, "请先获取验证码");
        }
    }

    private void bindPhone() {
        MmsApi.getInstance().updateUserInfo(this, null, null, null, newPhone, null, new ModifyPhoneCallback(this));
    }

    private void sendVerifyCode() {
        // Validates the number again even though onClick already did, so this method is safe to
        // call on its own.
        if (Utils.validatePhoneInput(this, newPhoneEdit)) {
            // Disables the button before the request so repeated taps cannot send twice. newPhone
            // is captured from the field at request time.
            sendCodeView.setEnabled(false);
            newPhone = newPhoneEdit.getText().toString().trim();
            MmsApi.getInstance().getAuthCode(this, newPhone, null, new VerifyCodeSendCallback(this));
        }
    }

    /**
     * Bound to this activity at construction.
     */
    Handler handler = new PhoneCountdownHandler(this);
    private final int state = 0x00;

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_btn:
                // The typed password is compared untrimmed against the cached password, and a
                // mismatch stops before any phone validation.
                if (!passwordEdit.getText().toString().equals(AppConstants.currentUser.getPassword())) {
                    ToastUtil.show(this, "密码不正确!");
                } else {
                    if (Utils.validatePhoneInput(this, newPhoneEdit)) {
                        // The same-number check applies only when the user already has a phone.
                        // Without one, any valid number may request a code.
                        if (Utils.isNotEmpty(AppConstants.currentUser.getPhone())) {
                            if (!newPhoneEdit.getText().toString().trim().equals(AppConstants.currentUser.getPhone())) {
                                // While a countdown is running, the tap is silently ignored.
                                if (countdown == 60) {
                                    progressDialog.show();
                                    sendVerifyCode();
                                }
                            } else {
                                ToastUtil.show(this, "新号码和旧号码一致");
                            }
                        } else {
                            if (countdown == 60) {
                                progressDialog.show();
                                sendVerifyCode();
                            }
                        }
                    }
                }

                break;
            case R.id.submit_btn:
                verifyAndSubmit();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = loadingDialog;
        setContentView(R.layout.activity_modify_phone);
        ViewUtils.inject(this);
        bindListeners();
        initViews();
    }

}
