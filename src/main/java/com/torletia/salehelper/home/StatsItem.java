package com.torletia.salehelper.home;

/**
 * title also acts as the key that picks a tile's number and click target.
 */
class StatsItem
{
	final HomeFragment fragment;
	public int iconRes;
	public String title;

	public StatsItem(HomeFragment paramHomeFragment, int paramInt, String paramString)
	{
		this.fragment = paramHomeFragment;
		this.iconRes = paramInt;
		this.title = paramString;
	}
}
