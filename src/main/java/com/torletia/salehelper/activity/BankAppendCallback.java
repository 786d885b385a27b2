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
  public void onFailure(String paramString1, String paramString2)
  {
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    appendItems((List)paramObject);
  }

  public void appendItems(List<AliasItem> paramList)
  {
    this.activity.aliasList.addAll(paramList);
  }
}
