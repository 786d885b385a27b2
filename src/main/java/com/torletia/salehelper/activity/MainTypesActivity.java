/*
 * Builds a pager of sub-category pages from the list in the extra "data" and sets the title from
 * the extra "title". Each SubCategoryItem of type "0" becomes a product list page and each of type
 * "1" an article page. With more than one item, a row of equal-width tab labels is built
 * alongside, each tagged with its index. Tab clicks and page changes go to listener objects built
 * with this activity, which can reach the package-visible fields and resetTabs.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.AndroidVersion;
import com.torletia.salehelper.home2.ArticlePage;
import com.torletia.salehelper.home2.ProductListFragment;
import com.torletia.salehelper.model.SubCategoryItem;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

public class MainTypesActivity extends BaseActivity {

	/**
	 * This field and the two below it are given their start values (true, "0" and 0) in initViews.
	 */
	boolean				initFirstPage;
	String				initializedPages;
	int					selectedIndex;
	List				fragments;
	@ViewInject(R.id.title_bar)
	private CustomTitle	titleBar;
	@ViewInject(R.id.hor_container)
	LinearLayout		tabContainer;
	@ViewInject(R.id.hor_divider)
	private View		tabDivider;
	@ViewInject(R.id.vp_element)
	ViewPager			viewPager;
	private List		items;

	// 更改选中状态
	final void resetTabs() {
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			tabContainer.getChildAt(i).setSelected(false);
		}
	}

	private void initViews() {
		initTitle(titleBar);
		items = (List) getIntent().getExtras().getSerializable("data");
		titleBar.setText(getIntent().getExtras().getString("title"));
		initFirstPage = true;
		initializedPages = "0";
		selectedIndex = 0;
		fragments = new ArrayList<>();
		// The tab row appears only when there are at least two items; with one item it is hidden,
		// so no labels, listeners or initial selection exist.
		if (items.size() > 1) {
			tabContainer.setVisibility(View.VISIBLE);
			tabDivider.setVisibility(View.VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				// 添加选项卡按钮
				TextView tabItem = new TextView(this);
				// Zero width with weight 1 splits the row evenly; for example, three items each
				// get a third of the width.
				tabItem.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
				tabItem.setGravity(Gravity.CENTER);
				tabItem.setTextColor(getResources().getColorStateList(R.color.text_color));
				// The first and last labels get edge backgrounds, with separate drawables below
				// SDK 14; with two items there is no middle label.
				if (i == 0) {
					if (AndroidVersion.getSdkVersion() < 14) {
						tabItem.setBackgroundResource(R.drawable.bg_tab_first_normal);
					} else {
						tabItem.setBackgroundResource(R.drawable.bg_tab_first);
					}
				} else if (i == items.size() - 1) {
					if (AndroidVersion.getSdkVersion() < 14) {
						tabItem.setBackgroundResource(R.drawable.bg_tab_last_normal);
					} else {
						tabItem.setBackgroundResource(R.drawable.bg_tab_last);
					}
				} else {
					tabItem.setBackgroundResource(R.drawable.bg_tab_middle);
				}
				tabItem.setText(((SubCategoryItem) items.get(i)).name);
				// The index stored as the tag is what lets a click listener map a label back to
				// its page.
				tabItem.setTag(i);
				tabContainer.addView(tabItem);
				// 添加页
				if ("0".equals(((SubCategoryItem) items.get(i)).type)) {
					fragments.add(new ProductListFragment(this, ((SubCategoryItem) items.get(i)).id));
				} else if ("1".equals(((SubCategoryItem) items.get(i)).type)) {
					fragments.add(new ArticlePage(this, ((SubCategoryItem) items.get(i)).id));
				}
			}
		} else {
			// 隐藏选项卡滚动区域
			tabContainer.setVisibility(View.GONE);
			tabDivider.setVisibility(View.GONE);
			for (int i = 0; i < items.size(); i++) {
				if ("0".equals(((SubCategoryItem) items.get(i)).type)) {
					fragments.add(new ProductListFragment(this, ((SubCategoryItem) items.get(i)).id));
				} else if ("1".equals(((SubCategoryItem) items.get(i)).type)) {
					fragments.add(new ArticlePage(this, ((SubCategoryItem) items.get(i)).id));
				}
			}
		}
		// When the row is hidden it has no children, so this loop attaches nothing.
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			tabContainer.getChildAt(i).setOnClickListener(new MainTypesTabClickListener(this));
		}
		MainTypesPagerAdapter pageAdapter = new MainTypesPagerAdapter(this);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new MainTypesPageChangeListener(this));
		// Marks the first label as selected to match the pager's initial page 0, but only when
		// labels were built.
		if (tabContainer.getChildCount() != 0) {
			tabContainer.getChildAt(0).setSelected(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_types);
		ViewUtils.inject(this);
		initViews();
	}
}
