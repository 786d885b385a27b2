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

  BankListLoadCallback(ModifyBankActivity activity, ProgressBar paramProgressBar, ImageView paramImageView, ListView paramListView, BankPickerAdapter paramBankPickerAdapter)
  {
    this.activity = activity;
    this.progressBar = paramProgressBar;
    this.imageView = paramImageView;
    this.listView = paramListView;
    this.adapter = paramBankPickerAdapter;
  }

  @Override
  public void onFailure(String paramString1, String paramString2)
  {
    this.activity.pickerDialog.dismiss();
    ToastUtil.show(this.activity, paramString2);
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    showList((List)paramObject);
  }

  public void showList(List<BankItem> paramList)
  {
    this.activity.bankList.clear();
    this.activity.bankList.addAll(paramList);
    this.progressBar.setVisibility(View.GONE);
    this.imageView.setVisibility(View.GONE);
    this.listView.setVisibility(View.VISIBLE);
    this.adapter.notifyDataSetChanged();
  }
}
