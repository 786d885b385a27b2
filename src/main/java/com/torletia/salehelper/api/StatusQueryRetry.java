/*
 * Stores the business number, auth code, context and callback of a BCP open request so that, after
 * re-login, it can be sent again through the owner of the StatusQueryHandler that created it.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class StatusQueryRetry
        implements OnReloginListener {
    StatusQueryRetry(StatusQueryHandler parent, Context context, String bcpNo, String authCode, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.bcpNo = bcpNo;
        this.authCode = authCode;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // After the re-login this repeats bindBcpOpen with the original business number, auth code and callback.
        parent.owner.bindBcpOpen(context, bcpNo, authCode, callback);
    }

    /**
     * Kept only to reach owner; none of the handler's other fields are read.
     */
    final StatusQueryHandler parent;
    private final Context context;
    private final String bcpNo;
    private final String authCode;
    private final Callback callback;
}
