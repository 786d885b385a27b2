/*
 * Wraps another Callback around a login attempt made through MmsApi. On a String result it checks
 * AppConstants.mainActivity. If that is set, it clears the isAuto preference, refreshes that
 * activity, restarts MainActivity and then opens the login screen. If not, it opens the login
 * screen and fails the wrapped callback.
 */
package com.torletia.salehelper.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;

/**
 * Callback for auto login. Every outcome sends the user to the login screen.
 */
class GuestLoginCallback
        implements Callback {
    GuestLoginCallback(MmsApi owner, Context context, Callback callback)
    {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    /**
     * The login result string is not read. Only whether AppConstants.mainActivity is set decides
     * the path.
     */
    public void handleLoginResult(String result)
    {
        // When the main activity exists, the wrapped callback is never notified on this path.
        if (AppConstants.mainActivity != null)
        {
            SharedPreferences.Editor editor = Utils.getPreferences(context).edit();
            // isAuto is set to false and committed before the main screen is refreshed and
            // restarted.
            editor.putBoolean("isAuto", false);
            editor.commit();
            AppConstants.mainActivity.refreshAll();
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            // Two activities start back to back, MainActivity first and then whatever
            // owner.startLoginActivity opens.
            owner.startLoginActivity(context);
        } else
        {
            owner.startLoginActivity(context);
            callback.onFailure("0010006", "\u767B\u9646\u5931\u8D25");
        }
    }

    @Override
    public void onFailure(String errorCode, String msg)
    {
        // Login failure reports the same fixed code and message as the no-main-activity path.
        owner.startLoginActivity(context);
        // The incoming errorCode and msg are discarded, so the wrapped callback only ever sees
        // code 0010006.
        callback.onFailure("0010006", "\u767B\u9646\u5931\u8D25");
    }

    @Override
    public void onSuccess(Object result)
    {
        // A success result that is not a String throws ClassCastException here.
        handleLoginResult((String)result);
    }

    final MmsApi owner;
    private final Context context;
    private final Callback callback;
}
