/*
 * Finishes a favorite toggle on AppDetailActivity and always closes the progress dialog first. On
 * success it flips favoriteState, swaps the favorite icon, confirms with a message dialog and sets
 * the activity's result carrying dataExtra for whoever started the activity. On failure it only
 * toasts the server message. canToggleFavorite is set back to true at the end of either path.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.MessageDialog;
import com.torletia.salehelper.dialog.ToastUtil;

/**
 * Handles the favorite toggle. The progress dialog is dismissed and canToggleFavorite is set to true
 * on both success and failure.
 */
class AppDetailFavoriteCallback implements Callback {
    AppDetailFavoriteCallback(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String for this cast to pass, but onFavoriteToggled never reads its
        // value.
        this.onFavoriteToggled((String)result);
    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.progressDialog.dismiss();
        ToastUtil.show(this.activity, message);
        // The failure path leaves favoriteState, the icon and the activity result as they were.
        this.activity.canToggleFavorite = true;
    }

    public void onFavoriteToggled(String result) {
        this.activity.progressDialog.dismiss();
        Intent intent;
        // favoriteState flips between "0" and "1". Leaving "0" returns action -1, and any other
        // state returns action 1. Both return result code 200 with dataExtra.
        if("0".equals(this.activity.favoriteState)) {
            this.activity.favoriteState = "1";
            this.activity.favoriteIcon.setBackgroundResource(R.drawable.detail_uncol);
            MessageDialog.show(this.activity, "取消收藏成功", null);
            intent = new Intent();
            intent.putExtra("action", -1);
            intent.putExtra("data", this.activity.dataExtra);
            this.activity.setResult(200, intent);
        } else {
            this.activity.favoriteState = "0";
            MessageDialog.show(this.activity, "收藏成功", null);
            this.activity.favoriteIcon.setBackgroundResource(R.drawable.detail_col);
            intent = new Intent();
            intent.putExtra("action", 1);
            intent.putExtra("data", this.activity.dataExtra);
            this.activity.setResult(200, intent);
        }

        // This runs only after the result has been set, so the activity already holds its final
        // state when canToggleFavorite opens again.
        this.activity.canToggleFavorite = true;
    }

    final AppDetailActivity activity;
}
