/*
 * Forwards a tagged-users request result to TagUsersActivity. A failure goes to showError with its
 * code and message, and a success casts the result to a List for onUsersLoaded. showUsers passes a
 * list to onUsersLoaded without that cast.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class TagUsersCallback
    implements Callback
{

    TagUsersCallback(TagUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage)
    {
        activity.showError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(Object result)
    {
        activity.onUsersLoaded((List)result);
    }

    public void showUsers(List list)
    {
        activity.onUsersLoaded(list);
    }

    final TagUsersActivity activity;
}
