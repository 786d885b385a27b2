/*
 * Replays a password change after the re-login, using the old and new passwords and the callback
 * captured when the update failed. The MmsApi is reached through the failed
 * PasswordUpdateCallback's api field.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class PasswordUpdateRetry implements OnReloginListener {
    final PasswordUpdateCallback owner;
    private final Callback callback;
    private final Context context;
    private final String oldPass;
    private final String newPass;

    PasswordUpdateRetry(PasswordUpdateCallback owner, Context context, String oldPass, String newPass, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.oldPass = oldPass;
        this.newPass = newPass;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.updatePassword(this.context, this.oldPass, this.newPass, this.callback);
    }
}
