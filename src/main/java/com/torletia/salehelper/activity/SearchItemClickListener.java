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
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Taps on positions beyond results, such as a footer row, are ignored.
        if(position < activity.results.size())
        {
            activity.searchInput.setText(((SearchEntry)activity.results.get(position)).keyword);
            activity.searchInput.setSelection(((SearchEntry)activity.results.get(position)).keyword.length());
            // The first entry skips moveHistoryToTop. The keyword is read again after
            // moveHistoryToTop(position), so results at position must still hold the same entry.
            if(position != 0)
                activity.moveHistoryToTop(position);
            activity.openProductList(((SearchEntry)activity.results.get(position)).keyword);
        }
    }

    final SearchActivity activity;
}
