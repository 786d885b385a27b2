/*
 * Binds AppListPage.items to list rows that each show an icon, a product name and a clickable
 * title. Rows are recycled through an AppViewHolder stored as the view tag. Icons load through the
 * page's shared BitmapUtils, which skips a reload when a recycled row already shows the same URL.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.AppItem;

class AppListAdapter extends BaseAdapter
{

    final AppListPage page;

    AppListAdapter(AppListPage appListPage)
    {
        page = appListPage;
    }

    @Override
    public int getCount()
    {
        return page.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return page.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id, so an item's id changes whenever the items ahead of
        // it shift.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        AppViewHolder viewHolder;
        // A recycled view already carries its holder. A new view is inflated once, and its child
        // views are looked up and cached in the plain tag.
        if (convertView != null)
        {
            viewHolder = (AppViewHolder)convertView.getTag();
        }
        else
        {
            viewHolder = new AppViewHolder(this);
            convertView = View.inflate(page.context, R.layout.list_item_product, null);
            viewHolder.title = (TextView)convertView.findViewById(R.id.product_title);
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.product_icon);
            viewHolder.subtitle = (TextView)convertView.findViewById(R.id.tv_app_name);
            viewHolder.installButton = (TextView)convertView.findViewById(R.id.product_button_install);
            convertView.setTag(viewHolder);
        }
        
        // reload the image only when the row now shows a different url
        if (!((AppItem)page.items.get(position)).getIconUrl().equals(convertView.getTag(R.id.tag_reload)))
        {
            // Records the URL now shown in a separate keyed tag, so rebinding the same item skips
            // the reload; the plain tag stays reserved for the holder.
            convertView.setTag(R.id.tag_reload, ((AppItem)page.items.get(position)).getIconUrl());
            page.loader.configDefaultLoadFailedImage(R.drawable.failed);
            page.loader.configDefaultLoadingImage(R.drawable.loading);
            String url = ((AppItem)page.items.get(position)).getIconUrl();
            // A URL containing either scheme anywhere is used as is. Any other value is treated as
            // a path under a fixed server prefix, so "icon/a.png" becomes that prefix followed by
            // "icon/a.png".
            if (url.contains("http://") || url.contains("https://"))
            {
            	page.loader.display(viewHolder.icon, ((AppItem)page.items.get(position)).getIconUrl());
            }
            else
            {
            	page.loader.display(viewHolder.icon, "http://203.0.113.10/MMS/" + ((AppItem)page.items.get(position)).getIconUrl());
            }
        }
        
        viewHolder.subtitle.setText(((AppItem)page.items.get(position)).getProductName());
        // A new listener is set on each bind, so a recycled title always acts on the position it
        // currently shows.
        viewHolder.title.setOnClickListener(new InstallClickListener(this, position));
        return convertView;
    }
    
    
}
