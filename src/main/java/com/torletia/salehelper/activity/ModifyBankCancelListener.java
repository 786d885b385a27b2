package com.torletia.salehelper.activity;

import android.view.View;

/**
 * Cancel button: closes the bank chooser without changing any selection.
 */
class ModifyBankCancelListener implements View.OnClickListener {

    final ModifyBankActivity modifyBankActivity;

    ModifyBankCancelListener(ModifyBankActivity modifyBankActivity) {
        this.modifyBankActivity = modifyBankActivity;
    }

    @Override
    public void onClick(View v) {
        modifyBankActivity.listDialog.dismiss();
    }
}
