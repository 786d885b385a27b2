/*
 * Shows up to four top-level product categories as a tab bar, each tab backed by a TabFragment
 * whose view is swapped into one content frame. After the activity exists, views are looked up,
 * then data comes either from AppConstants.dataList or from a product-tree fetch whose
 * CategoryLoadCallback calls showItems or fills the error panel. selectedIndex is shared with
 * TabClickListener, which sets it before calling selectTab. loadedTabKeys makes each TabFragment
 * init only on its first selection after a load.
 */
package com.torletia.salehelper.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.SearchActivity;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.home2.TabFragment;
import com.torletia.salehelper.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment
  implements View.OnClickListener
{
  /**
   * One TabFragment per tab, in tab order; showItems replaces the whole list.
   */
  private List tabFragments;
  private View rootView;
  private ImageView searchButton;
  LinearLayout retryLayout;
  ProgressBar progressBar;
  private LinearLayout tabBar;
  private FrameLayout contentContainer;
  /**
   * Index of the shown tab. It is package-visible so TabClickListener can set it before selectTab,
   * and fetchData resets it to 0.
   */
  int selectedIndex = 0;
  // indices of tabs whose data was already loaded, concatenated
  private String loadedTabKeys = "";

  private List tabItems = new ArrayList();
  TextView emptyTitle;
  TextView emptyHint;
  View emptyIcon;

  /**
   * Marks only the chosen tab as selected, inits its TabFragment on the first visit, and puts that
   * fragment's root view in the content frame.
   */
  final void selectTab()
  {
    for (int i = 0; i < this.tabBar.getChildCount(); i++)
    {
      this.tabBar.getChildAt(i).setSelected(false);
    }
    // Any exception from highlighting is swallowed and does not stop the steps below.
    try
    {
      this.tabBar.getChildAt(this.selectedIndex).setSelected(true);
    }
    catch (Exception e)
    {
    }
    // The contains check works because there are at most four tabs, so each index is one digit.
    // For example, after visiting tabs 0 and 2 the keys are "02", and a later visit to 2 skips
    // init.
    if (!this.loadedTabKeys.contains(this.selectedIndex + ""))
    {
      this.loadedTabKeys = (this.loadedTabKeys + this.selectedIndex);
      ((TabFragment)this.tabFragments.get(this.selectedIndex)).init();
    }
    // The previous tab's view is removed before the new one is added, so the frame holds one page.
    this.contentContainer.removeAllViews();
    this.contentContainer.addView(((TabFragment)this.tabFragments.get(this.selectedIndex)).getRootView());
  }

  /**
   * A non-null AppConstants.dataList (the list the home tab loaded last) is shown directly;
   * otherwise a fetch starts.
   */
  private void loadData()
  {
    if (AppConstants.dataList == null)
    {
      fetchData();
    }
    else
      showItems(AppConstants.dataList);
  }

  private void bindClickListeners()
  {
    this.searchButton.setOnClickListener(this);
  }

  private void findViews()
  {
    RelativeLayout header = (RelativeLayout)this.rootView.findViewById(R.id.rl_top);
    TextView titleText = (TextView)this.rootView.findViewById(R.id.tv_title);
    // The cast requires the host activity to be MainActivity.
    int topOffset = ((MainActivity)getActivity()).statusBarHeight;
    // A non-zero statusBarHeight grows the header and pads it down by the same amount. For example, 24
    // adds 24 px to the base height and 24 px of top padding.
    if (topOffset != 0)
    {
      header.getLayoutParams().height = ((int)getActivity().getResources().getDimension(R.dimen.main_tv_title_height) + topOffset);
      header.setPadding(0, topOffset, 0, 0);
      titleText.setPadding(0, topOffset, 0, 0);
    }
    this.searchButton = ((ImageView)this.rootView.findViewById(R.id.iv_search));
    this.tabBar = ((LinearLayout)this.rootView.findViewById(R.id.ll_tree));
    this.contentContainer = ((FrameLayout)this.rootView.findViewById(R.id.fl_tree));
    this.progressBar = ((ProgressBar)this.rootView.findViewById(R.id.pb_tree));
    this.retryLayout = ((LinearLayout)this.rootView.findViewById(R.id.ll_nonet));
    this.emptyIcon = this.rootView.findViewById(R.id.v_nonet);
    this.emptyTitle = ((TextView)this.rootView.findViewById(R.id.tv_nonet1));
    this.emptyHint = ((TextView)this.rootView.findViewById(R.id.tv_nonet2));

    // Tapping the no-network panel retries through onClick, but only while the panel is enabled.
    this.retryLayout.setOnClickListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent. Lookups wait until onActivityCreated, where the host activity is
    // available for the status-bar offset.
    this.rootView = View.inflate(getActivity(), R.layout.fragment_category_activity_seeker, null);
    return this.rootView;
  }

  /**
   * Rebuilds the tab bar and tab pages from items, keeping only the first four. For example, six
   * items give four tabs and zero items give the no-data panel. Elements must be CategoryItem.
   */
  protected void showItems(List items)
  {
    this.contentContainer.removeAllViews();
    this.tabItems.clear();
    for (int i = 0; i < 4; i++)
    {
      if (items.size() > i)
        this.tabItems.add((CategoryItem)items.get(i));
    }
    // Cleared so each new TabFragment is inited on its first selection.
    this.loadedTabKeys = "";
    this.tabFragments = new ArrayList();
    this.tabBar.removeAllViews();
    for (int i = 0; i < this.tabItems.size(); i++)
    {
      TextView tabView = new TextView(getActivity());
      // Width 0 with weight 1 shares the bar equally among the tabs.
      tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
      tabView.setGravity(Gravity.CENTER);
      tabView.setTextColor(getActivity().getResources().getColorStateList(R.color.customers_title));
      Drawable underline = getActivity().getResources().getDrawable(R.drawable.customer_title_bg);
      underline.setBounds(0, 0, underline.getMinimumWidth(), underline.getMinimumHeight());
      tabView.setCompoundDrawables(null, null, null, underline);
      tabView.setText(((CategoryItem)this.tabItems.get(i)).name);
      tabView.setTag(Integer.valueOf(i));
      this.tabBar.addView(tabView);
      this.tabFragments.add(new TabFragment(getActivity(), ((CategoryItem)this.tabItems.get(i)).getChildren()));
    }
    // selectTab runs before the click listeners are attached and shows tab selectedIndex of the
    // new set.
    if (this.tabItems.size() > 0)
      selectTab();
    for (int i = 0; i < this.tabBar.getChildCount(); i++)
    {
      this.tabBar.getChildAt(i).setOnClickListener(new TabClickListener(this));
    }
    this.progressBar.setVisibility(View.GONE);
    if (this.tabItems.size() > 0)
    {
      this.retryLayout.setVisibility(View.GONE);
      this.tabBar.setVisibility(View.VISIBLE);
    }
    else
    {
      this.tabBar.setVisibility(View.GONE);
      this.emptyIcon.setBackgroundResource(R.drawable.no_data);
      this.emptyTitle.setText("暂无数据");
      this.emptyHint.setText("");
      // Disabled so tapping the no-data panel does not start a refetch; the failure path in
      // CategoryLoadCallback re-enables it.
      this.retryLayout.setEnabled(false);
      this.retryLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    // findViews must run first, because bindClickListeners and loadData use the fields it fills.
    super.onActivityCreated(savedInstanceState);
    findViews();
    bindClickListeners();
    loadData();
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      break;
    case R.id.iv_search:
      startActivity(new Intent(getActivity(), SearchActivity.class));
      break;
    case R.id.ll_nonet:
      // The spinner shows and the panel hides until the callback either builds tabs or restores
      // the panel.
      this.progressBar.setVisibility(View.VISIBLE);
      this.retryLayout.setVisibility(View.GONE);
      fetchData();
    }
  }

  public void fetchData()
  {
    // Reset so the first tab of the fetched data is shown, since showItems selects selectedIndex.
    this.selectedIndex = 0;
    MmsApi.getInstance().getTypeProductTree(getActivity(), new CategoryLoadCallback(this));
  }
}
