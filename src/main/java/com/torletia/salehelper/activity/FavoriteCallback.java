/*
 * Handles the result of a favourite toggle on the product detail screen. On success it returns the
 * product code and the direction of the change to the caller through setResult. It then flips
 * storeStatus and the matching divider drawable. Both outcomes close the loading dialog and set
 * canToggleStore again so that another toggle can be sent.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.MessageDialog;

class FavoriteCallback implements Callback {

    final ProductDetailActivity activity;

    FavoriteCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object arg) {
        onFavoriteSuccess((String) arg);
    }

    public void onFavoriteSuccess(String result) {
        activity.detailLoadingDialog.dismiss();
        Intent intent;
        // A storeStatus of "0" before the call means the product was stored, so this request
        // removed it: the result carries action -1. Otherwise it carries action 1. Both cases use
        // result code 200.
        if ("0".equals(activity.storeStatus)) {
            intent = new Intent();
            intent.putExtra("data", activity.productCode);
            intent.putExtra("action", -1);
            activity.setResult(200, intent);
        } else {
            intent = new Intent();
            intent.putExtra("data", activity.productCode);
            intent.putExtra("action", 1);
            activity.setResult(200, intent);
        }
        // This check reads storeStatus before it is flipped below, so it matches the branch above.
        activity.canToggleStore = true;
        if ("0".equals(activity.storeStatus)) {
            MessageDialog.show(activity, "取消收藏成功", null);
            activity.storeStatus = "1";
            activity.divider.setBackgroundResource(R.drawable.detail_uncol);
        } else {
            MessageDialog.show(activity, "收藏成功", null);
            activity.storeStatus = "0";
            activity.divider.setBackgroundResource(R.drawable.detail_col);
        }
    }

    @Override
    public void onFailure(String code, String errorMessage) {
        activity.detailLoadingDialog.dismiss();
        MessageDialog.show(activity, errorMessage, null);
        activity.canToggleStore = true;
    }
}
