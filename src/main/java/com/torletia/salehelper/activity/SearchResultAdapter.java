package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.SearchEntry;

/**
 * Reads activity.results live. Each row shows only the entry's keyword, and the row id is simply
 * its position.
 */
class SearchResultAdapter extends BaseAdapter
{

    SearchResultAdapter(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.results.size();
    }

    @Override
    public Object getItem(int i)
    {
        return activity.results.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused as is; only its text is replaced.
        View view1 = view;
        if(view1 == null)
            view1 = View.inflate(activity, R.layout.item_search, null);
        ((TextView)view1.findViewById(R.id.tv_search_item)).setText(((SearchEntry)activity.results.get(i)).keyword);
        return view1;
    }

    final SearchActivity activity;
}
