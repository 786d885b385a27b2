/*
 * Appends a loaded bank list to ModifyBankActivity's bankList without clearing it first, so each
 * successful load adds to what is already there. A failure changes nothing.
 */
package com.torletia.salehelper.activity;

import java.util.List;

import com.torletia.salehelper.api.Callback;

class ModifyBankListCallback implements Callback {

    final ModifyBankActivity modifyBankActivity;

    ModifyBankListCallback(ModifyBankActivity modifyBankActivity) {
        this.modifyBankActivity = modifyBankActivity;
    }

    @Override
    public void onSuccess(Object data) {
        onBankListLoaded((List) data);
    }

    @Override
    public void onFailure(String code, String message) {

    }

    public void onBankListLoaded(List data) {
        modifyBankActivity.bankList.addAll(data);
    }
}
