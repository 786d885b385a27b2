/*
 * Handles the commission account lookup started by NoticeHelper.checkNotice. When the returned
 * account number is null or empty it shows the warning dialog; a non-empty number or a failed
 * request shows nothing.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;

import com.torletia.salehelper.model.CommAccountInfo;
import com.torletia.salehelper.api.Callback;

class NoticeCallback implements Callback {
    private final Context context;

    NoticeCallback(Context context) {
        this.context = context;
    }

    public void onNoticeResult(CommAccountInfo result) {
        if (result.getAccountNumber() == null || "".equals(result.getAccountNumber())) {
            NoticeHelper.showWarning(context);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // data must be an CommAccountInfo, or the cast throws.
        onNoticeResult((CommAccountInfo) data);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
    }
}
