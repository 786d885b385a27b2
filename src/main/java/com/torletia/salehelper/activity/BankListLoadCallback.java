package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.model.BankItem;

import java.util.List;

class BankListLoadCallback
  implements Callback
{
  final ModifyBankActivity activity;
  private final BankPickerAdapter adapter;
  private final ProgressBar progressBar;
  private final ListView listView;
  private final ImageView imageView;

  BankListLoadCallback(ModifyBankActivity activity, ProgressBar progressBar, ImageView imageView, ListView listView, BankPickerAdapter adapter)
  {
    this.activity = activity;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.listView = listView;
    this.adapter = adapter;
  }

  @Override
  public void onFailure(String code, String message)
  {
    this.activity.pickerDialog.dismiss();
    ToastUtil.show(this.activity, message);
  }

  @Override
  public void onSuccess(Object result)
  {
    showList((List)result);
  }

  public void showList(List<BankItem> items)
  {
    // Clearing first means a repeated load replaces the entries instead of adding to them.
    this.activity.bankList.clear();
    this.activity.bankList.addAll(items);
    this.progressBar.setVisibility(View.GONE);
    this.imageView.setVisibility(View.GONE);
    this.listView.setVisibility(View.VISIBLE);
    // The adapter is notified only after the list is filled, so its count reads the new size.
    this.adapter.notifyDataSetChanged();
  }
}
