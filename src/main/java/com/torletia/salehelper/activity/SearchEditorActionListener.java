package com.torletia.salehelper.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    SearchEditorActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Action 3 is the keyboard's search action. Input that fails isSearchTextValid is ignored.
        if(i == 3 && activity.isSearchTextValid())
        {
            activity.selectHistoryKeyword(activity.searchInput.getText().toString().trim());
            activity.openProductList(activity.searchInput.getText().toString().trim());
        }
        // Returning false leaves the event unconsumed, so default editor handling still runs.
        return false;
    }

    final SearchActivity activity;
}
