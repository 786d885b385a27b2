/*
 * Fills the bank chooser dialog. Success replaces the activity's aliasList with the new items,
 * hides the progress bar and prompt image, shows the list view and tells the adapter the data
 * changed. Failure dismisses the whole listDialog and toasts the response message instead of
 * leaving the dialog in its loading state.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

/**
 * Refreshes the bank list shown in the bank chooser.
 */
class ModifyBankRefreshCallback implements Callback {

    final ModifyBankActivity modifyBankActivity;

    private final ProgressBar progressBar;

    private final ImageView imageView;

    private final ListView listView;

    private final BankListAdapter adapter;

    ModifyBankRefreshCallback(ModifyBankActivity modifyBankActivity,
                              ProgressBar progressBar, ImageView prompt, ListView listView,
                              BankListAdapter adapter) {
        this.modifyBankActivity = modifyBankActivity;
        this.progressBar = progressBar;
        this.imageView = prompt;
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        refreshList((List) data);
    }

    @Override
    public void onFailure(String code, String message) {
        modifyBankActivity.listDialog.dismiss();
        ToastUtil.show(modifyBankActivity, message);
    }

    public void refreshList(List data) {
        // Clearing first makes each refresh replace the list, unlike ModifyBankListCallback, which
        // appends to bankList.
        modifyBankActivity.aliasList.clear();
        modifyBankActivity.aliasList.addAll(data);
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
