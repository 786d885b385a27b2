package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.AliasItem;

import java.util.List;

class BankAppendCallback
  implements Callback
{
  final ModifyBankActivity activity;

  BankAppendCallback(ModifyBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(String code, String message)
  {
  }

  @Override
  public void onSuccess(Object result)
  {
    // The result is cast without a check, so it must be a List of AliasItem.
    appendItems((List)result);
  }

  public void appendItems(List<AliasItem> items)
  {
    this.activity.aliasList.addAll(items);
  }
}
