/*
 * Sends the user from registration to the login screen once the timeout fires.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.OnTimeoutListener;

class LoginRedirectListener implements OnTimeoutListener {

    final RegistActivity activity;

    LoginRedirectListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finishing removes the registration screen from the back stack.
        activity.finish();
    }
}
