/*
 * Fills the favourites list from the activity's items list and reuses row views through a view
 * holder. Each row shows the product name and reloads its thumbnail only when the item's image
 * address differs from the one tagged on the view. The row layout depends on the type: type "1"
 * shows a data size, and a price for two province ids, while other types show a star rating and a
 * price.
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

/**
 * 收藏列表数据适配器
 * 
 */
class FavAdapter extends BaseAdapter {

	/**		收藏列表所在的Activity */
	final FavActivity activity;

	/**
	 * 收藏列表数据源构造方法
	 * 
	 * @param activity 收藏列表所在的Activity
	 */
	FavAdapter(FavActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取列表项的数量
	 */
	@Override
	public int getCount() {
		// Reads activity.items on every call instead of keeping its own copy, so count and items
		// always match the activity's current list.
		return activity.items.size();
	}

	/**
	 * 根据列表项位置获取某个列表项
	 * 
	 * @param position 列表项位置
	 */
	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	/**
	 * 根据列表项位置来获取列表项的ID
	 * 
	 * @param position 列表项位置
	 */
	@Override
	public long getItemId(int position) {
		// The position also serves as the id, so ids shift when items are inserted or removed.
		return position;
	}

	/**
	 * 获取指定位置的列表项的视图
	 * 
	 * @param position 列表项位置
	 * @param convertView 列表项视图
	 * @param parent 列表项视图的父视图组件
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// ViewHolder视图对象
		FavViewHolder holder = null;
		
		// 获取列表项的视图对象
		if (convertView != null) {
			// A recycled row already holds its view holder in the default tag, which was set when
			// the row was first inflated.
			holder = (FavViewHolder) convertView.getTag();
		} else {

			// 如果列表项的视图对象还不存在的时候
			// 实例化ViewHolder视图对象
			holder = new FavViewHolder(this);
	
			// 加载列表项布局
			convertView = View.inflate(activity, 
					R.layout.ui_fav_item_view, null);
			
			// 获取ViewHolder中的组件对象，如图片视图、文本视图等
			holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb_view);
			// Field names do not match the layout ids. titleView is bound to number_view, and
			// sizeView is bound to price_tip, which later shows the price for types other than
			// "1".
			holder.titleView = (TextView) convertView.findViewById(R.id.number_view);
			holder.sizeView = (TextView) convertView.findViewById(R.id.price_tip);
			holder.icon1 = (ImageView) convertView.findViewById(R.id.icon_1);
			holder.icon2 = (ImageView) convertView.findViewById(R.id.icon_2);
			holder.icon3 = (ImageView) convertView.findViewById(R.id.icon_3);
			holder.sizeContainer = (RelativeLayout) convertView.findViewById(R.id.size_container);
			holder.sizeText = (TextView) convertView.findViewById(R.id.size_1);
			holder.priceContainerLayout = (LinearLayout) convertView.findViewById(R.id.price_container_2);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_1);
			holder.priceContainer = (RelativeLayout) convertView.findViewById(R.id.price_container_1);
			
			// 设置列表项视图的tag对象
			convertView.setTag(holder);
		}

		// 图片地址变化时才重新加载缩略图
		if (!activity.items.get(position).getImageUrl().equals(
				convertView.getTag(R.id.IMAGE_ORIGINAL_URL))) {

			// 记录当前加载的图片地址，并设置占位图
			convertView.setTag(R.id.IMAGE_ORIGINAL_URL, activity.items
					.get(position).getImageUrl());
			// Placeholders are configured on the shared loader right before each display call.
			// When the tagged address is unchanged, both steps are skipped, so a recycled row
			// showing the same item does not request its image again.
			activity.imageLoader
					.configDefaultLoadFailedImage(R.drawable.ui_normal_native_base);
			activity.imageLoader
					.configDefaultLoadingImage(R.drawable.loading);
			
			if (activity.items.get(position).getImageUrl().contains("http://")
					|| activity.items.get(position).getImageUrl().contains("https://")) {
				activity.imageLoader.display(holder.thumbView,
						activity.items.get(position).getImageUrl());
			} else {
				activity.imageLoader.display(holder.thumbView,
						"http://203.0.113.10/MMS/" + activity.items.get(position).getImageUrl());
			}
		}
		
		holder.titleView.setText(activity.items.get(position).getProductName());
		
		// 根据商品类型修改界面
		if ("1".equals(activity.items.get(position).getType())) {
			// 流量
			holder.sizeContainer.setVisibility(View.GONE);
			holder.priceContainerLayout.setVisibility(View.VISIBLE);
			
			// A blank size shows the unknown-size text; otherwise M is appended, so 500 is shown
			// as 500M.
			if (InputValidator.isNotBlankString(activity.items.get(position).getSize())) {
				holder.sizeText.setText(activity.items.get(position).getSize() + "M");
			} else {
				holder.sizeText.setText("未知大小");
			}
			
			// 判断用户所在省份是否为1024或1027
			if ("1027".equals(AppConstants.currentUser.getProvinceId())
					|| "1024".equals(AppConstants.currentUser.getProvinceId())) {
				// Only users whose province id is 1027 or 1024 see this price box; for every other
				// province it is hidden.
				holder.priceContainer.setVisibility(View.VISIBLE);
				if (InputValidator.isNotBlankString(activity.items.get(position).getPrice())) {
					holder.priceText.setText(activity.items.get(position).getPrice());
				} else {
					// A blank price is shown as 0 rather than leaving the last recycled text in
					// place.
					holder.priceText.setText("0");
				}
			} else {
				holder.priceContainer.setVisibility(View.GONE);
			}
		} else {
			// 其它商品
			holder.sizeContainer.setVisibility(View.VISIBLE);
			// Both branches set the visibility of both containers explicitly, because a recycled
			// row may last have been shown as the other product type.
			holder.priceContainerLayout.setVisibility(View.GONE);
			RatingStars.setStars(activity.items.get(position).getRating(), holder.icon1, holder.icon2, holder.icon3);
			if (InputValidator.hasText(activity.items.get(position).getPrice())) {
				holder.sizeView.setText(activity.items.get(position).getPrice());
			} else {
				holder.sizeView.setText("0");
			}
		}

		// 返回列表项的视图对象
		return convertView;
	}

}
