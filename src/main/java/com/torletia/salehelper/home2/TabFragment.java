/*
 * Builds a tab strip and a ViewPager from a list of SubCategoryItem entries. init makes one page
 * per entry: type 0 gives a ProductListFragment and type 1 an ArticlePage, each built from the
 * entry's id. An entry of any other type gets a tab label but no page. The strip is shown only for
 * two or more entries, with a divider between labels. Tab taps go through TabClickListener, which
 * reads currentTab and pager directly, and swipes go through TabFragmentPageChangeListener.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.SubCategoryItem;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends BasePage {
	
	private TabFragmentPagerAdapter pagerAdapter;
	boolean firstLoad=true;
	String loadedTabs="0";
	int currentTab=0;
	LinearLayout tabStrip;
	List pages;
	private List tabData;
	ViewPager pager;
	private View rootView;
	
	/**
	 * Deselects every child of the strip, dividers included.
	 */
	final void clearTabSelection(){
		for(int i=0;i<tabStrip.getChildCount();i++){
			tabStrip.getChildAt(i).setSelected(false);
		}
	}

	public TabFragment(Context context,List tabData) {
		super(context);
		this.tabData = tabData;
	}

	@Override
	protected View createView() {
		rootView = View.inflate(context, R.layout.b_mc_home_tabpage, null);
		return rootView;
	}

	@Override
	public void init() {
		// The tab state is reset on every init, so a re-created view starts on the first tab.
		firstLoad=true;
		loadedTabs="0";
		currentTab=0;

		tabStrip = (LinearLayout)rootView.findViewById(R.id.tabs_bottom);
		View bottomLine = rootView.findViewById(R.id.ll_bottom_line);
		pager = (ViewPager)rootView.findViewById(R.id.pager);
		pages=new ArrayList();
		if(tabData.size()>1){
			tabStrip.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			for(int i=0;i<tabData.size();i++){
				TextView tabView=new TextView(context);
				// A width of 0 with weight 1 splits the strip width equally among the tab labels.
				LinearLayout.LayoutParams tabParams=new LinearLayout.LayoutParams(
						0,LinearLayout.LayoutParams.MATCH_PARENT,1);
				tabView.setLayoutParams(tabParams);
				tabView.setGravity(Gravity.CENTER);
				tabView.setTextColor(context.getResources().getColorStateList(R.color.tab_textcolor2));
				tabView.setBackgroundColor(context.getResources().getColor(R.color.b_mc_tab_bg_normal));
				View divider = new View(context);
				LinearLayout.LayoutParams dividerParams =
						new LinearLayout.LayoutParams(2,
								(int)context.getResources().
								getDimension(R.dimen.tab_div_v_margin));
				divider.setLayoutParams(dividerParams);
				divider.setBackgroundResource(R.drawable.sh_money_div);
				tabView.setText(((SubCategoryItem)tabData.get(i)).name);
				tabView.setTag(i);
				tabStrip.addView(tabView);
				if(i<tabData.size()-1)
					tabStrip.addView(divider);
	    		if("0".equals(((SubCategoryItem)tabData.get(i)).type)){
					pages.add(new ProductListFragment(context,((SubCategoryItem)tabData.get(i)).id));
				}else if("1".equals(((SubCategoryItem)tabData.get(i)).type)){
					pages.add(new ArticlePage(context,((SubCategoryItem)tabData.get(i)).id));
				}
					
			}
		}else{
			tabStrip.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
			for(int i=0;i<tabData.size();i++){
	    		if("0".equals(((SubCategoryItem)tabData.get(i)).type)){
					pages.add(new ProductListFragment(context,((SubCategoryItem)tabData.get(i)).id));
				}else if("1".equals(((SubCategoryItem)tabData.get(i)).type)){
					pages.add(new ArticlePage(context,((SubCategoryItem)tabData.get(i)).id));
				}
					
			}
		}
		
		// Children alternate label, divider, label, so labels sit at even indices. For example,
		// three tabs give children 0..4 and listeners on 0, 2 and 4. With fewer than two entries
		// the strip is empty and no listener is added.
		for(int i=0;i<tabStrip.getChildCount();i+=2){
			tabStrip.getChildAt(i).setOnClickListener(
					new TabClickListener(TabFragment.this));
		}
		
		pagerAdapter = new TabFragmentPagerAdapter(TabFragment.this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new TabFragmentPageChangeListener(TabFragment.this));
		if(tabStrip.getChildCount()!=0)
			tabStrip.getChildAt(0).setSelected(true);//默认选中第一个
		
	}

	
}
