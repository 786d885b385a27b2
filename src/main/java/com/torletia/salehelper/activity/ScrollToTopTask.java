package com.torletia.salehelper.activity;

class ScrollToTopTask implements Runnable {
    final AppDetailHandler owner;

    ScrollToTopTask(AppDetailHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.contentScroll.fullScroll(33);
        owner.activity.screenshotScroll.fullScroll(33);
    }
}
