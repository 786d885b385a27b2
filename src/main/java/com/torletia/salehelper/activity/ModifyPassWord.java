/*
 * Changes the account password from three fields: the old password, the new one and a
 * confirmation. A tap on submit runs checkInput, and only if every check passes does it show the
 * loading dialog and call MmsApi.updatePassword with the trimmed old and new values.
 * ModifyPasswordCallback receives the result. Views are injected in onCreate before listeners are
 * bound.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.view.CustomTitle;

public class ModifyPassWord extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;

    @ViewInject(R.id.edit_old_password)
    private EditText oldPasswordEdit;

    @ViewInject(R.id.edit_new_pass)
    private EditText newPasswordEdit;

    @ViewInject(R.id.edit_confirm_password)
    private EditText confirmPasswordEdit;

    @ViewInject(R.id.submit_btn)
    private TextView submitButton;

    Dialog progressDialog;

    private void initViews() {
        initTitle(titleBar);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    private void submitChange() {
        // The dialog is shown here rather than in onClick, so it appears only after validation has
        // passed.
        progressDialog.show();
        // Only the old and new passwords are sent, both trimmed. The confirmation field is used
        // solely in checkInput.
        MmsApi.getInstance().updatePassword(this, oldPasswordEdit.getText().toString().trim(),
                newPasswordEdit.getText().toString().trim(), new ModifyPasswordCallback(this));
    }

    private boolean checkInput() {
        // The && chain short-circuits, so checks run in order and stop at the first failure.
        // Emptiness of all three fields is checked first, then that new and confirm match, then
        // the password rules.
        return InputValidator.validateNotEmpty(oldPasswordEdit) &&
                InputValidator.validateNotEmpty(newPasswordEdit) &&
                InputValidator.validateNotEmpty(confirmPasswordEdit) &&
                InputValidator.validatePasswordMatch(newPasswordEdit, confirmPasswordEdit) &&
                InputValidator.validatePassword(newPasswordEdit) &&
                InputValidator.validatePassword(confirmPasswordEdit);
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.submit_btn:
                // A click on submit with any failed check sends nothing.
                if (checkInput()) submitChange();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = loadingDialog;
        setContentView(R.layout.activity_modify_password);
        // Must precede bindListeners, which dereferences the injected submitButton.
        ViewUtils.inject(this);
        bindListeners();
        initViews();
    }

}
