/*
 * Lists the keywords in SearchActivity's results, one text row per entry. The adapter keeps no
 * copy, so its count and rows follow the activity's current list, and the list view must be told
 * through notifyDataSetChanged after that list changes.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.SearchEntry;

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
    public Object getItem(int position)
    {
        return activity.results.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        // Only views that are not recycled are inflated; a recycled row just gets its text
        // replaced.
        if(view == null)
            view = View.inflate(activity, R.layout.item_search, null);
        ((TextView)view.findViewById(R.id.tv_search_item)).setText(((SearchEntry)activity.results.get(position)).keyword);
        return view;
    }

    final SearchActivity activity;
}
