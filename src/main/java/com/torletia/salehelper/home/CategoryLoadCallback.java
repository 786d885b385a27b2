/*
 * Receives the product-tree fetch result for CategoryFragment. A success hands the list to
 * showItems. A failure lets ErrorStateHelper fill the panel's icon and texts from the error code,
 * then enables and shows the retry panel and hides the spinner.
 */
package com.torletia.salehelper.home;

import android.view.View;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ErrorStateHelper;

import java.util.List;

class CategoryLoadCallback
  implements Callback
{
  final CategoryFragment fragment;

  CategoryLoadCallback(CategoryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object result)
  {
    onItemsLoaded((List)result);
  }

  @Override
  public void onFailure(String errorCode, String errorMessage)
  {
    ErrorStateHelper.showError(errorCode, this.fragment.emptyIcon, this.fragment.emptyTitle, this.fragment.emptyHint);
    this.fragment.retryLayout.setEnabled(true);
    this.fragment.retryLayout.setVisibility(View.VISIBLE);
    this.fragment.progressBar.setVisibility(View.GONE);
  }

  public void onItemsLoaded(List items)
  {
    this.fragment.showItems(items);
  }
}
