package com.torletia.salehelper.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
  private List tabFragments;
  private View rootView;
  private ImageView searchButton;
  LinearLayout retryLayout;
  ProgressBar progressBar;
  private LinearLayout tabBar;
  private FrameLayout contentContainer;
  int selectedIndex = 0;
  // indices of tabs whose data was already loaded, concatenated
  private String loadedTabKeys = "";

  private List tabItems = new ArrayList();
  TextView emptyTitle;
  TextView emptyHint;
  View emptyIcon;

  /**
   * Precondition: selectedIndex must be a valid index into tabFragments.
   */
  final void selectTab()
  {
    for (int i = 0; i < this.tabBar.getChildCount(); i++)
    {
      this.tabBar.getChildAt(i).setSelected(false);
    }
    try
    {
      // A missing tab view is ignored here, but tabFragments.get below still throws for a bad
      // index.
      this.tabBar.getChildAt(this.selectedIndex).setSelected(true);
    }
    catch (Exception localException)
    {
    }
    // Indices are single digits because showItems caps tabs at four, so substring matching is
    // exact. Example: after visiting tabs 0 and 2 the keys are "02", and neither tab loads again.
    if (!this.loadedTabKeys.contains(this.selectedIndex + ""))
    {
      this.loadedTabKeys = (this.loadedTabKeys + this.selectedIndex);
      ((TabFragment)this.tabFragments.get(this.selectedIndex)).init();
    }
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
    RelativeLayout localRelativeLayout = (RelativeLayout)this.rootView.findViewById(2131231038);
    TextView localTextView1 = (TextView)this.rootView.findViewById(2131230846);
    int i = ((MainActivity)getActivity()).badgeCount;
    // A non-zero badgeCount grows the header and pads it down by the same amount. For example, 24
    // adds 24 px to the base height and 24 px of top padding.
    if (i != 0)
    {
      localRelativeLayout.getLayoutParams().height = ((int)getActivity().getResources().getDimension(2131099649) + i);
      localRelativeLayout.setPadding(0, i, 0, 0);
      localTextView1.setPadding(0, i, 0, 0);
    }
    this.searchButton = ((ImageView)this.rootView.findViewById(2131230968));
    this.tabBar = ((LinearLayout)this.rootView.findViewById(2131231101));
    this.contentContainer = ((FrameLayout)this.rootView.findViewById(2131231102));
    this.progressBar = ((ProgressBar)this.rootView.findViewById(2131231103));
    this.retryLayout = ((LinearLayout)this.rootView.findViewById(2131230741));
    this.emptyIcon = this.rootView.findViewById(2131230742);
    this.emptyTitle = ((TextView)this.rootView.findViewById(2131230743));
    this.emptyHint = ((TextView)this.rootView.findViewById(2131230744));

    this.retryLayout.setOnClickListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = View.inflate(getActivity(), R.layout.fragment_category_activity_seeker, null);
    return this.rootView;
  }

  protected void showItems(List paramList)
  {
    this.contentContainer.removeAllViews();
    this.tabItems.clear();
    // At most the first four categories become tabs; extra items are dropped.
    for (int i = 0; i < 4; i++)
    {
      if (paramList.size() > i)
        this.tabItems.add((CategoryItem)paramList.get(i));
    }
    // Clearing the keys makes every new tab load its data on first selection.
    this.loadedTabKeys = "";
    this.tabFragments = new ArrayList();
    this.tabBar.removeAllViews();
    for (int i = 0; i < this.tabItems.size(); i++)
    {
      TextView localTextView = new TextView(getActivity());
      // Width 0 with weight 1 shares the bar equally among the tabs; gravity 17 centres the text.
      localTextView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
      localTextView.setGravity(17);
      localTextView.setTextColor(getActivity().getResources().getColorStateList(2131034163));
      Drawable localDrawable = getActivity().getResources().getDrawable(2130837520);
      localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
      localTextView.setCompoundDrawables(null, null, null, localDrawable);
      localTextView.setText(((CategoryItem)this.tabItems.get(i)).name);
      // The tag carries the tab index that TabClickListener reads.
      localTextView.setTag(Integer.valueOf(i));
      this.tabBar.addView(localTextView);
      this.tabFragments.add(new TabFragment(getActivity(), ((CategoryItem)this.tabItems.get(i)).getChildren()));
    }
    // selectTab uses the current selectedIndex, which fetchData resets to 0 before results arrive.
    if (this.tabItems.size() > 0)
      selectTab();
    for (int i = 0; i < this.tabBar.getChildCount(); i++)
    {
      this.tabBar.getChildAt(i).setOnClickListener(new TabClickListener(this));
    }
    this.progressBar.setVisibility(8);
    if (this.tabItems.size() > 0)
    {
      this.retryLayout.setVisibility(8);
      this.tabBar.setVisibility(0);
    }
    else
    {
      this.tabBar.setVisibility(8);
      this.emptyIcon.setBackgroundResource(2130837598);
      this.emptyTitle.setText("暂无数据");
      this.emptyHint.setText("");
      // An empty result disables retry so the empty state ignores taps; CategoryLoadCallback
      // re-enables it on failure.
      this.retryLayout.setEnabled(false);
      this.retryLayout.setVisibility(0);
    }
  }

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Views must be found before listeners are bound and before loadData uses tabBar and
    // contentContainer.
    findViews();
    bindClickListeners();
    loadData();
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default:
      break;
    case 2131230968:
      startActivity(new Intent(getActivity(), SearchActivity.class));
      break;
    case 2131230741:
      // Retry shows progress and hides the retry panel until the callback replaces them.
      this.progressBar.setVisibility(0);
      this.retryLayout.setVisibility(8);
      fetchData();
    }
  }

  public void fetchData()
  {
    // Resetting here makes the first tab the selection once results arrive.
    this.selectedIndex = 0;
    MmsApi.getInstance().getTypeProductTree(getActivity(), new CategoryLoadCallback(this));
  }
}
