/*
 * Holds one stats tile's icon resource id and title; the title picks its value and click target.
 */
package com.torletia.salehelper.home;

class StatsItem
{
	final HomeFragment fragment;
	public int iconRes;
	public String title;

	public StatsItem(HomeFragment fragment, int iconRes, String title)
	{
		this.fragment = fragment;
		this.iconRes = iconRes;
		this.title = title;
	}
}
