/*
 * Scrolls both the content and the screenshot scroll views of the owner's activity back to the
 * top.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class ScrollToTopTask implements Runnable {
    final AppDetailHandler owner;

    ScrollToTopTask(AppDetailHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.contentScroll.fullScroll(View.FOCUS_UP);
        owner.activity.screenshotScroll.fullScroll(View.FOCUS_UP);
    }
}
