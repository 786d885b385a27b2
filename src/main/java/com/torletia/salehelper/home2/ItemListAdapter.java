/*
 * Feeds ProductListPage's items list into a list view, one product row per entry. getView reuses a
 * recycled row through its ViewHolder tag and loads the product image only when the row's image
 * URL has changed. It fills in name, price and success rate, hiding the rate when it is blank or
 * "-1". Each bind attaches a new ItemClickListener, carrying the row position, to the recommend
 * button.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.ProductListItem;

class ItemListAdapter extends BaseAdapter
{
	final ProductListPage owner;

	ItemListAdapter(ProductListPage owner)
	{
		this.owner = owner;
	}

	@Override
	public int getCount()
	{
		return owner.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return owner.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Rows have no stable id, so the position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (view != null)
		{
			// A recycled row already holds its ViewHolder under the default tag.
			holder = (ViewHolder) view.getTag();
		}
		else
		{
			holder = new ViewHolder(owner);
			view = View.inflate(owner.context, R.layout.item_product_content,
					null);
			holder.avatar = ((ImageView) view
					.findViewById(R.id.product_avatar));
			holder.name = ((TextView) view.findViewById(R.id.text_product_name));
			holder.amount = ((TextView) view
					.findViewById(R.id.product_summary_text));
			holder.label = ((TextView) view.findViewById(R.id.specify_tag));
			holder.detailButton = ((TextView) view.findViewById(R.id.text_recommend));
			holder.successRate = ((TextView) view.findViewById(R.id.product_success_rate));

			view.setTag(holder);
		}

		// Only reload the image when the row now shows a different image URL
		if (!((ProductListItem) this.owner.items.get(position)).getImageUrl().equals(
				view.getTag(R.id.tag_reload)))
		{
			// Kept under R.id.tag_reload, apart from the holder tag. A newly inflated row has no
			// value there, so its first bind always loads the image.
			view.setTag(R.id.tag_reload,
					((ProductListItem) this.owner.items.get(position)).getImageUrl());
			this.owner.loader.configDefaultLoadingImage(R.drawable.ic_image_default);
			this.owner.loader.configDefaultLoadFailedImage(R.drawable.ic_image_load_failed);
			if (((ProductListItem) this.owner.items.get(position)).getImageUrl().contains(
					"http://")
					|| ((ProductListItem) this.owner.items.get(position)).getImageUrl().contains("https://"))
			{
				this.owner.loader.display(holder.avatar,
						((ProductListItem) this.owner.items.get(position)).getImageUrl());
			}
			else
			{
				this.owner.loader.display(
						holder.avatar,
						"http://203.0.113.10/MMS/"
								+ ((ProductListItem) this.owner.items.get(position))
										.getImageUrl());
			}
		}

		holder.name.setText(((ProductListItem) this.owner.items.get(position))
				.getProductName());

		if (InputValidator.hasText(((ProductListItem) this.owner.items
				.get(position)).getPrice()))
		{
			// A non-empty price is shown followed by the unit; an empty one shows 0 with the unit.
			holder.amount.setText(new StringBuilder(
					String.valueOf(((ProductListItem) this.owner.items
							.get(position)).getPrice())).append("元").toString());
		}
		else
		{
			holder.amount.setText("0元");
		}
		// "-1" is treated like a blank value, so the rate view is hidden.
		if ((InputValidator.isNotBlankString(((ProductListItem) this.owner.items
				.get(position)).getSuccessRate())) && (!"-1".equals(((ProductListItem) this.owner.items
			.get(position)).getSuccessRate())))
		{
			holder.successRate.setVisibility(View.VISIBLE);
			holder.successRate
					.setText("成功率"
							+ ((ProductListItem) this.owner.items.get(position))
									.getSuccessRate());
		}
		else
		{
			holder.successRate.setVisibility(View.GONE);
		}

		// A new listener on every bind keeps the recycled button tied to the current position.
		holder.detailButton.setOnClickListener(new ItemClickListener(this, position));

		return view;
	}
}
