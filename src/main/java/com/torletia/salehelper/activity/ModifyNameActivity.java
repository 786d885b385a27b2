/*
 * Lets the signed-in user change their display name. onCreate takes the base class's loading
 * dialog, inflates the layout and injects the annotated views, then wires the submit button and
 * pre-fills the field. On submit the trimmed text is URL-encoded and sent through
 * MmsApi.updateUserInfo, with ModifyNameCallback receiving the result.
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
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.view.CustomTitle;

public class ModifyNameActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;

    @ViewInject(R.id.edit_name)
    EditText nameEditText;

    @ViewInject(R.id.submit_btn)
    private TextView submitButton;

    /**
     * Aliases BaseActivity's loadingDialog and is assigned in onCreate, so it is non-null before
     * any click can reach onClick.
     */
    Dialog progressDialog;


    private void initViews() {
        initTitle(titleBar);

        // Pre-fills the field only when a cached user exists and has a non-blank name. The stored
        // value is URL-decoded, the reverse of the encoding applied in submitName.
        if (AppConstants.currentUser != null && InputValidator.hasText(AppConstants.currentUser.getName())) {
            String name = Utils.urlDecode(AppConstants.currentUser.getName());
            nameEditText.setText(name);
            try {
                // Places the cursor after the pre-filled text. Any exception is swallowed so a
                // failure here cannot stop initViews.
                nameEditText.setSelection(name.length());
            } catch (Exception e) {
            }
        }
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    private void submitName() {
        // Only the name slot of updateUserInfo is filled; every other profile argument is passed
        // as null.
        String userName = Utils.urlEncode(nameEditText.getText().toString().trim());
        MmsApi.getInstance().updateUserInfo(this, null, userName, null, null, null, new ModifyNameCallback(this));
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.submit_btn:
                // The dialog is shown and the request sent only when the field passes the
                // non-empty check.
                if (Utils.validateNotEmpty(nameEditText)) {
                    progressDialog.show();
                    submitName();
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = loadingDialog;
        setContentView(R.layout.activity_modify_name);
        // Injection must run before bindListeners and initViews, because every @ViewInject field
        // is null until then.
        ViewUtils.inject(this);
        bindListeners();
        initViews();
    }

}
