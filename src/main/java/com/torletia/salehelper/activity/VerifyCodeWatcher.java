/*
 * Watches the phone input on the product detail screen. If the entered number still has a
 * countdown running in countdownMap, it resumes that countdown and blocks recommending. Otherwise
 * it allows recommending and restores the label of the button that tipText points to.
 */
package com.torletia.salehelper.activity;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeWatcher implements TextWatcher {

    final ProductDetailActivity activity;

    VerifyCodeWatcher(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Pending ticks are removed first, so the countdown of an earlier number does not keep
        // running beside the new one.
        activity.handler.removeMessages(activity.countdownMessage);
        String phone = s.toString();
        if ((activity.countdownMap != null) && (activity.countdownMap.containsKey(phone))) {
            // Example: if countdownMap holds 42 for this number, the countdown goes on from 42 and
            // is not restarted.
            activity.countdownSeconds = ((Integer) activity.countdownMap.get(phone)).intValue();
            activity.canRecommend = false;
            activity.handler.sendEmptyMessage(activity.countdownMessage);
        } else {
            activity.canRecommend = true;
            activity.tipText.setText("验证码推荐");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
