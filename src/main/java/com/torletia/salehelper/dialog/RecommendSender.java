package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torletia.salehelper.api.MmsApi;

public class RecommendSender {
    /**
     * Same acceptRecommend call as ProductDialog.requestActivation, but with an empty type and "app"
     * as the tab. The callback dismisses the loading dialog.
     */
    public static void sendRecommendation(Context context, String phone, String productId) {
        Dialog dialog = LoadingDialog.create(context, false);
        MmsApi.getInstance().acceptRecommend(context, phone, productId, "", "0", "app",
                new RecommendCallback(dialog, context));
    }
}
