/*
 * Supplies the rows of the products list from the activity's products list. The row index is used
 * as the item id. Rows are recycled through ProductViewHolder, and the loaded image URL is cached
 * in a second view tag so that bitmapUtils only loads again when the URL changes. Type "1" items
 * show a size and, in some provinces, a count. Other items show a rating and a count in the price
 * field.
 */
package com.torletia.salehelper.activity;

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
import com.torletia.salehelper.model.ProductListItem;

class ProductsAdapter extends BaseAdapter {

    final ProductsActivity activity;

    ProductsAdapter(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.products.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        // A recycled view already carries its holder as the plain tag, so the child lookups run
        // only once per inflated row.
        if (convertView != null) {
            viewHolder = (ProductViewHolder) convertView.getTag();
        } else {
            viewHolder = new ProductViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_product, null);
            viewHolder.icon = ((ImageView) convertView.findViewById(R.id.products_item_icon));
            viewHolder.title = ((TextView) convertView.findViewById(R.id.products_item_title));
            viewHolder.price = ((TextView) convertView.findViewById(R.id.products_item_price));
            viewHolder.image1 = ((ImageView) convertView.findViewById(R.id.products_item_image1));
            viewHolder.image2 = ((ImageView) convertView.findViewById(R.id.products_item_image2));
            viewHolder.image3 = ((ImageView) convertView.findViewById(R.id.products_item_image3));
            viewHolder.imageRow = ((RelativeLayout) convertView.findViewById(R.id.products_item_image_row));
            viewHolder.sizeText = ((TextView) convertView.findViewById(R.id.product_item_size_text));
            viewHolder.countRow = ((LinearLayout) convertView.findViewById(R.id.product_item_count_row));
            viewHolder.countText = ((TextView) convertView.findViewById(R.id.product_item_count_text));
            viewHolder.countLayout = ((RelativeLayout) convertView.findViewById(R.id.relative_layout20));
            convertView.setTag(viewHolder);
        }
        // The R.id.viewholder tag holds the URL last loaded into this row. An equal URL skips the
        // reload, which keeps the image from flickering while scrolling. A new row has no tag, so
        // it always loads.
        if (!((ProductListItem) activity.products.get(position)).getImageUrl().equals(convertView.getTag(R.id.viewholder))) {
            convertView.setTag(R.id.viewholder, ((ProductListItem) activity.products.get(position)).getImageUrl());
            activity.bitmapUtils.configDefaultLoadFailedImage(R.drawable.failed);
            activity.bitmapUtils.configDefaultLoadingImage(R.drawable.loading);
            // URLs without a scheme get the same fixed base address as on the detail screen.
            if (((ProductListItem) activity.products.get(position)).getImageUrl().contains("http://")
                    || ((ProductListItem) activity.products.get(position)).getImageUrl().contains("https://"))
                activity.bitmapUtils.display(viewHolder.icon, ((ProductListItem) activity.products.get(position)).getImageUrl());
            else
                activity.bitmapUtils.display(viewHolder.icon, "http://203.0.113.10/MMS/" + ((ProductListItem) activity.products.get(position)).getImageUrl());
        }
        viewHolder.title.setText(((ProductListItem) activity.products.get(position)).getProductName());
        // Type "1" rows swap the rating row for the size and count row; every other type shows the
        // rating row.
        if ("1".equals(((ProductListItem) activity.products.get(position)).getType())) {
            viewHolder.imageRow.setVisibility(View.GONE);
            viewHolder.countRow.setVisibility(View.VISIBLE);

            // A size such as "12" is shown as "12M". A blank size shows a fixed unknown-size
            // label.
            if (InputValidator.isNotBlankString(((ProductListItem) activity.products.get(position)).getSize()))
                viewHolder.sizeText.setText(((ProductListItem) activity.products.get(position)).getSize() + "M");
            else
                viewHolder.sizeText.setText("未知大小");
            // The count block is shown only when the current user's province id is one of these
            // two values; elsewhere it stays hidden.
            if (("1027".equals(AppConstants.currentUser.getProvinceId())) || ("1024".equals(AppConstants.currentUser.getProvinceId()))) {
                viewHolder.countLayout.setVisibility(View.VISIBLE);
                if (InputValidator.isNotBlankString(((ProductListItem) activity.products.get(position)).getCount()))
                    viewHolder.countText.setText(((ProductListItem) activity.products.get(position)).getCount());
                else
                    viewHolder.countText.setText("0");
            } else
                viewHolder.countLayout.setVisibility(View.GONE);
        } else {
            viewHolder.imageRow.setVisibility(View.VISIBLE);
            viewHolder.countRow.setVisibility(View.GONE);

            RatingStars.setStars(((ProductListItem) activity.products.get(position)).getRating(), viewHolder.image1, viewHolder.image2, viewHolder.image3);
            // For non-"1" rows the count goes into the price TextView, and "0" is shown when there
            // is none.
            if (InputValidator.hasText(((ProductListItem) activity.products.get(position)).getCount()))
                viewHolder.price.setText(((ProductListItem) activity.products.get(position)).getCount());
            else
                viewHolder.price.setText("0");
        }
        return convertView;
    }
}
