package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class TagUsersCallback
    implements Callback
{

    TagUsersCallback(TagUsersActivity taguseractivity)
    {
        activity = taguseractivity;
    }

    @Override
    public void onFailure(String s, String s1)
    {
        activity.showError(s, s1);
    }

    /**
     * onSuccess and showUsers both pass the list to onUsersLoaded. Failures pass both code and
     * message to showError.
     */
    @Override
    public void onSuccess(Object obj)
    {
        List list = (List)obj;
        activity.onUsersLoaded(list);
    }

    public void showUsers(List list)
    {
        activity.onUsersLoaded(list);
    }

    final TagUsersActivity activity;
}
