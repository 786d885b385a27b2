/*
 * Runs a search when the keyboard's search key is pressed, passing the trimmed input both to
 * history selection and to the product list.
 */
package com.torletia.salehelper.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    SearchEditorActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Only the keyboard's search action counts. Input that fails isSearchTextValid is ignored.
        if(actionId == EditorInfo.IME_ACTION_SEARCH && activity.isSearchTextValid())
        {
            activity.selectHistoryKeyword(activity.searchInput.getText().toString().trim());
            activity.openProductList(activity.searchInput.getText().toString().trim());
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search is opened.
        return false;
    }

    final SearchActivity activity;
}
