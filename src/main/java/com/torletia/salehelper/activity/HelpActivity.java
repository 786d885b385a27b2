/*
 * Shows three help lists in a ViewPager with a tab row above it. Each HelpListFragment is built
 * with its own id string, and the tab order maps to pager indexes 0, 1 and 2. Tapping a tab
 * updates the selection state of the tab row and moves the pager. HelpPageChangeListener receives
 * page changes made by swiping.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.home2.HelpListFragment;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {
	private HelpPagerAdapter pagerAdapter;
	List<HelpListFragment> pages;

	@ViewInject(R.id.title_view)
	private CustomTitle titleView;

	@ViewInject(R.id.tab_container)
	LinearLayout tabContainer;
	@ViewInject(R.id.tab1)
	private TextView tab1;
	@ViewInject(R.id.tab2)
	private TextView tab2;
	@ViewInject(R.id.tab3)
	private TextView tab3;
	/**
	 * Id of the tab that is currently selected. onClick compares against it, so tapping the active
	 * tab does nothing.
	 */
	int currentTabId;

	@ViewInject(R.id.pager)
	ViewPager viewPager;

	String initializedPages = "0";
	boolean firstPagePending = true;

	private void initViews() {
		initTitle(titleView);
		currentTabId = tab1.getId();
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);

		// The order of this list sets the pager order, so f1 belongs to tab1, f2 to tab2 and f3 to
		// tab3.
		HelpListFragment f1 = new HelpListFragment(this, "0000000010"),
				f2 = new HelpListFragment(this, "0000000012"),
				f3 = new HelpListFragment(this, "0000000011");
		pages = new ArrayList();
		pages.add(f1);
		pages.add(f2);
		pages.add(f3);

		pagerAdapter = new HelpPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));

		// tab1 starts selected, which matches currentTabId and the pager's first page.
		tab1.setSelected(true);
	}

	final void clearSelection() {
		// Clears every child of tabContainer, not just the three tabs, so the whole row is reset
		// before one tab is marked.
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			tabContainer.getChildAt(i).setSelected(false);
		}
	}

	@Override
	public void onClick(View view) {
		if (currentTabId != view.getId()) {
			clearSelection();

			tabContainer.findViewById(view.getId()).setSelected(true);
			currentTabId = view.getId();

			switch (view.getId()) {
			case R.id.tab1:
				viewPager.setCurrentItem(0);
				break;
			case R.id.tab2:
				viewPager.setCurrentItem(1);
				break;
			case R.id.tab3:
				viewPager.setCurrentItem(2);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		ViewUtils.inject(this);
		initViews();
	}
}
