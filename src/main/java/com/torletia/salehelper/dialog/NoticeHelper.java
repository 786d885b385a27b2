/*
 * Starts the commission account check and builds the warning that NoticeCallback shows when no
 * account number is set.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;

import com.torletia.salehelper.api.MmsApi;

public class NoticeHelper {
    public static void checkNotice(Context context) {
        MmsApi.getInstance().getCommAccountInfo(context, new NoticeCallback(context));
    }

    static void showWarning(Context context) {
        // The positive button goes to CommissionAccountClickListener with the same context; the
        // negative one uses DismissClickListener.
        new android.app.AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage(com.torletia.salehelper.R.string.warning)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new CommissionAccountClickListener(context))
                .setNegativeButton("取消", new DismissClickListener()).create().show();
    }
}
