/*
 * Binds ProductListFragment.items, a list of AppSummary records, to rows that show an icon and a
 * name. Depending on the record's type, a row also shows either a size and download panel or a
 * rating, download count and price panel. Each row's views are cached in an AppSummaryHolder kept
 * as the view tag. Icons load through the fragment's shared BitmapUtils, which skips a reload when
 * a recycled row already shows the same URL.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.RatingStars;
import com.torletia.salehelper.model.AppSummary;

/**
 * Row adapter that reads fragment.items directly, so a position always indexes that list.
 */
class AppSummaryAdapter extends BaseAdapter
{

	final ProductListFragment fragment;

	AppSummaryAdapter(ProductListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int getCount()
	{
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position is returned as the id, so ids stay valid only while the list order does.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		AppSummaryHolder holder;
		// A recycled row already carries its holder in the plain tag. A new row is inflated once,
		// and every child view it needs is looked up and cached.
		if (convertView != null)
		{
			holder = (AppSummaryHolder)convertView.getTag();
		}
		else
		{
			holder = new AppSummaryHolder(this);
			
            convertView = View.inflate(fragment.context, R.layout.list_item_app_summary, null);
            holder.image = (ImageView)convertView.findViewById(R.id.summary_image);
            holder.name = (TextView)convertView.findViewById(R.id.summary_name);
            holder.count = (TextView)convertView.findViewById(R.id.summary_download_count);
            holder.price = (TextView)convertView.findViewById(R.id.summary_price);
            holder.badge1 = (ImageView)convertView.findViewById(R.id.summary_badge_1);
            holder.badge2 = (ImageView)convertView.findViewById(R.id.summary_badge_2);
            holder.badge3 = (ImageView)convertView.findViewById(R.id.summary_badge_3);
            holder.sizeLayout = (RelativeLayout)convertView.findViewById(R.id.summary_footer1);
            holder.sizeText = (TextView)convertView.findViewById(R.id.summary_app_size);
            holder.sizeGroup = (LinearLayout) convertView.findViewById(R.id.summary_group_size);
            holder.downloadText = (TextView)convertView.findViewById(R.id.summary_download_text);
            holder.downloadLayout = (RelativeLayout)convertView.findViewById(R.id.summary_footer2);
            holder.priceGroup = (LinearLayout) convertView.findViewById(R.id.group_price);
            
            convertView.setTag(holder);
		}
		
        // reload the image only when the row now shows a different url
        if (!((AppSummary)fragment.items.get(position)).iconUrl.equals(convertView.getTag(R.id.tag_reload)))
        {
            // The keyed tag remembers the URL last requested for this view, so rebinding the same
            // item does not restart its load.
            convertView.setTag(R.id.tag_reload, ((AppSummary)fragment.items.get(position)).iconUrl);
            fragment.loader.configDefaultLoadFailedImage(R.drawable.failed);
            fragment.loader.configDefaultLoadingImage(R.drawable.loading);
            String url = ((AppSummary)fragment.items.get(position)).iconUrl;
            // Values containing either scheme are used as is. Anything else is appended to a fixed
            // server prefix, so "img/1.png" becomes the prefix followed by "img/1.png".
            if (url.contains("http://") || url.contains("https://"))
            {
            	fragment.loader.display(holder.image, url);
            }
            else
            {
            	fragment.loader.display(holder.image, "http://203.0.113.10/MMS/" + url);
            }
        }
        
        holder.name.setText(((AppSummary)fragment.items.get(position)).productName);
        // Type "0" rows show the size group and hide the footer that holds the size layout; type
        // "1" rows do the reverse and fill in the stars, count and price. A row of any other type
        // changes no visibility and no text beyond the icon and name, so it keeps whatever its
        // recycled view last showed.
        if ("0".equals(((AppSummary)fragment.items.get(position)).type))
        {
            holder.sizeLayout.setVisibility(View.GONE);
            holder.sizeGroup.setVisibility(View.VISIBLE);
            if (InputValidator.isNotBlankString(((AppSummary)fragment.items.get(position)).size))
            {
                // Example: a size of "12.5" is shown as "12.5M", and a blank size shows a fixed
                // placeholder text.
                holder.sizeText.setText(new StringBuilder(String.valueOf(((AppSummary)fragment.items.get(position)).size)).append("M").toString());
            }
            else
            {
                holder.sizeText.setText("未知大小");
            }
            
            // The download footer appears only when the current user's province id equals one of
            // two fixed codes. Otherwise both the download footer and the price group are hidden.
            if ("1027".equals(AppConstants.currentUser.getProvinceId()) || "1024".equals(AppConstants.currentUser.getProvinceId()))
            {
                holder.downloadLayout.setVisibility(View.VISIBLE);
                // A blank count falls back to "0", so the footer never shows an empty field.
                if (InputValidator.isNotBlankString(((AppSummary)fragment.items.get(position)).downloadCount))
                {
                    holder.downloadText.setText(((AppSummary)fragment.items.get(position)).downloadCount);
                }
                else
                {
                    holder.downloadText.setText("0");
                }
            }
            else
            {
                holder.downloadLayout.setVisibility(View.GONE);
                holder.priceGroup.setVisibility(View.GONE);
            }
        }
        else if ("1".equals(((AppSummary)fragment.items.get(position)).type))
        {
            holder.sizeLayout.setVisibility(View.VISIBLE);
            holder.sizeGroup.setVisibility(View.GONE);
            holder.priceGroup.setVisibility(View.VISIBLE);
            
            // RatingStars spreads the record's stars value across the three badge images.
            RatingStars.setStars(((AppSummary)fragment.items.get(position)).stars, holder.badge1, holder.badge2, holder.badge3);
            if (InputValidator.hasText(((AppSummary)fragment.items.get(position)).downloadCount))
            {
                holder.count.setText(((AppSummary)fragment.items.get(position)).downloadCount);
            }
            else
            {
                holder.count.setText("0");
            }
            
            // Example: a price of "5" is shown as "5" followed by the currency suffix. A missing
            // price clears the text, so a recycled row does not keep an old price.
            if (InputValidator.hasText(((AppSummary)fragment.items.get(position)).price))
            {
                holder.price.setText(new StringBuilder(String.valueOf(((AppSummary)fragment.items.get(position)).price)).append("元").toString());
            }
            else
            {
                holder.price.setText("");
            }
        }
        
		
		return convertView;
	}
}
