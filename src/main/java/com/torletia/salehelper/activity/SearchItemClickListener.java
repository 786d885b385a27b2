package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.model.SearchEntry;

class SearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Taps on positions beyond results, such as a footer row, are ignored.
        if(i < activity.results.size())
        {
            activity.searchInput.setText(((SearchEntry)activity.results.get(i)).keyword);
            activity.searchInput.setSelection(((SearchEntry)activity.results.get(i)).keyword.length());
            // The first entry skips loadResultAt. The keyword is read again after loadResultAt(i), so
            // results at i must still hold the same entry.
            if(i != 0)
                activity.loadResultAt(i);
            activity.openProductList(((SearchEntry)activity.results.get(i)).keyword);
        }
    }

    final SearchActivity activity;
}
