package com.torletia.salehelper.home;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
	final CategoryFragment fragment;

	TabClickListener(CategoryFragment paramCategoryFragment)
	{
		this.fragment = paramCategoryFragment;
	}

	public void onClick(View paramView)
	{
		int i = ((Integer)paramView.getTag()).intValue();
		// Re-tapping the selected tab is ignored, which avoids a redundant content swap.
		if (this.fragment.selectedIndex == i)
			return;
		this.fragment.selectedIndex = i;
		this.fragment.selectTab();
	}
}
