/*
 * Builds the home tab screen. Its header shows login and register buttons for a visitor, or the
 * logged-in layout otherwise. A bar of three buttons switches which page fills one content frame.
 * onActivityCreated stores the context and looks up views, then updateLoginState picks the header
 * and opens tab 0. Each page is built and inited once, on first selection, and kept in a field;
 * releaseTabs drops those fields so later selections build fresh pages. selectedTabId records the
 * shown tab's button id so onClick can ignore taps on it.
 */
package com.torletia.salehelper.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.home2.AgentOwnerPage;
import com.torletia.salehelper.home2.BasePage;
import com.torletia.salehelper.home2.TabbedPage;
import com.torletia.salehelper.home2.TagStatsPage;
import com.torletia.salehelper.view.CustomTitle;

public class MainTabFragment extends Fragment
  implements View.OnClickListener
{
  private View rootView;
  private RelativeLayout unloginLayout;
  private LinearLayout loginLayout;
  private TextView loginButton;
  private TextView registerButton;
  private FrameLayout contentContainer;
  private LinearLayout tabBar;
  private TextView firstTabButton;
  private TextView secondTabButton;
  private TextView thirdTabButton;
  private AgentOwnerPage firstTabModule;
  private TabbedPage secondTabModule;
  private TagStatsPage thirdTabModule;
  /**
   * View id of the button for the shown tab; onClick compares it against the tapped view.
   */
  private int selectedTabId;
  /**
   * Set in onActivityCreated; used to build pages and by the login and register listeners.
   */
  Context context;

  /**
   * Requires the three tab buttons to be the tab bar's children 0 to 2 in this order, since index
   * picks both the page and the child to highlight.
   */
  private void selectTab(int index)
  {
    showTab(index);
    // Runs after showTab, whose clearTabSelection would otherwise undo this highlight.
    this.tabBar.getChildAt(index).setSelected(true);
  }

  // Pages are created lazily on first selection.
  private void showTab(int index)
  {
    // index must be 0 to 2; any other value leaves this null and addView fails.
    BasePage page = null;
    clearTabSelection();
    switch (index)
    {
    default:
      break;
    case 0:
      if (this.firstTabModule == null)
      {
        this.firstTabModule = new AgentOwnerPage(this.context);
        this.firstTabModule.init();
      }
      page = this.firstTabModule;
      this.selectedTabId = this.firstTabButton.getId();
      break;
    case 1:
      if (this.secondTabModule == null)
      {
        this.secondTabModule = new TabbedPage(this.context);
        this.secondTabModule.init();
      }
      page = this.secondTabModule;
      this.selectedTabId = this.secondTabButton.getId();
      break;
    case 2:
      if (this.thirdTabModule == null)
      {
        this.thirdTabModule = new TagStatsPage(this.context);
        this.thirdTabModule.init();
      }
      page = this.thirdTabModule;
      this.selectedTabId = this.thirdTabButton.getId();
    }
    // The frame holds one page at a time; a cached page's root view is re-added when its tab
    // returns.
    this.contentContainer.removeAllViews();
    this.contentContainer.addView(page.getRootView());
  }

  /**
   * Chooses the header by AppConstants.isVisitor and always returns to tab 0. On each visitor
   * call, new listeners replace the previous ones.
   */
  private void updateLoginState()
  {
    if (AppConstants.isVisitor)
    {
      this.unloginLayout.setVisibility(View.VISIBLE);
      this.loginLayout.setVisibility(View.GONE);
      this.loginButton.setOnClickListener(new LoginClickListener(this));
      this.registerButton.setOnClickListener(new RegisterClickListener(this));
    }
    else
    {
      this.unloginLayout.setVisibility(View.GONE);
      this.loginLayout.setVisibility(View.VISIBLE);
    }
    this.selectedTabId = this.firstTabButton.getId();
    selectTab(0);
  }

  private void initViews()
  {
    CustomTitle customTitle = ((CustomTitle)this.rootView.findViewById(R.id.ct));
    // The cast requires the host activity to be MainActivity.
    int topOffset = ((MainActivity)getActivity()).statusBarHeight;
    // Same header adjustment as CategoryFragment: the height grows by statusBarHeight and content is
    // padded down by it.
    if (topOffset != 0)
    {
      customTitle.getLayoutParams().height = ((int)getActivity().getResources().getDimension(R.dimen.main_tv_title_height) + topOffset);
      customTitle.setPadding(0, topOffset, 0, 0);
    }
    this.loginLayout = ((LinearLayout)this.rootView.findViewById(R.id.ll_login));
    this.unloginLayout = ((RelativeLayout)this.rootView.findViewById(R.id.rl_unlogin));
    this.loginButton = ((TextView)this.rootView.findViewById(R.id.tv_1));
    this.registerButton = ((TextView)this.rootView.findViewById(R.id.tv_2));
    this.contentContainer = ((FrameLayout)this.rootView.findViewById(R.id.fl_customers1));
    this.tabBar = ((LinearLayout)this.rootView.findViewById(R.id.ll_customers1));
    this.firstTabButton = ((TextView)this.rootView.findViewById(R.id.tv_total_title));
    this.secondTabButton = ((TextView)this.rootView.findViewById(R.id.tv_out_title));
    this.thirdTabButton = ((TextView)this.rootView.findViewById(R.id.tv_round_title));
    // All three buttons route through onClick, which maps their ids to tab indices.
    this.firstTabButton.setOnClickListener(this);
    this.secondTabButton.setOnClickListener(this);
    this.thirdTabButton.setOnClickListener(this);
  }

  private void clearTabSelection()
  {
    for (int i = 0; i < this.tabBar.getChildCount(); i++)
    {
      this.tabBar.getChildAt(i).setSelected(false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent; views are looked up in onActivityCreated.
    this.rootView = View.inflate(getActivity(), R.layout.fragment_mainpage, null);
    return this.rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // context must be set before updateLoginState, which builds the first page with it.
    this.context = getActivity();
    initViews();
    updateLoginState();
  }

  public void onClick(View v)
  {
    // A tap on the tab already shown does nothing, so its page is not re-added.
    if (this.selectedTabId == v.getId())
      return;
    switch (v.getId())
    {
    default:
      break;
    case R.id.tv_total_title:
      selectTab(0);
      break;
    case R.id.tv_out_title:
      selectTab(1);
      break;
    case R.id.tv_round_title:
      selectTab(2);
    }
  }

  /**
   * Refreshes the header and re-shows tab 0 with the still-cached first page, then drops all three
   * pages. The next showTab for any index builds and inits a new one.
   */
  public void releaseTabs()
  {
    updateLoginState();
    if (this.thirdTabModule != null)
      this.thirdTabModule = null;
    if (this.firstTabModule != null)
      this.firstTabModule = null;
    if (this.secondTabModule != null)
      this.secondTabModule = null;
  }
}
