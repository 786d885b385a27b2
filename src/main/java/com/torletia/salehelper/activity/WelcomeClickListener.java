/*
 * Ends the welcome intro by calling finishIntro on the activity when the attached view is clicked.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    WelcomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishIntro();
    }

    final WelcomeActivity activity;
}
