/*
 * Builds the home screen from several parts: a banner carousel with auto-scroll and dot
 * indicators, a paged grid of product categories, a grid of recommendation statistics, a phone
 * search box, and shortcuts to help, business recommendations and location choice.
 * onActivityCreated binds the views, sets up the stats menu, then calls reload. reload fires three
 * requests whose callbacks write back into this fragment's package-visible fields and call
 * showBanners, setProducts or applyReportData. When a request fails, data cached in shared
 * preferences may be shown instead. Every callback also calls finishRefreshIfDone, which ends the
 * pull-to-refresh animation after all three have answered.
 */
package com.torletia.salehelper.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.torletia.salehelper.R;
import com.torletia.salehelper.activity.AppDetailActivity;
import com.torletia.salehelper.activity.HelpActivity;
import com.torletia.salehelper.activity.LocationActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.ProductsActivity;
import com.torletia.salehelper.activity.SmartRecommendActivity;
import com.torletia.salehelper.activity.WVGeneralActivity;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ChannelIcons;
import com.torletia.salehelper.dialog.DensityUtil;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.PhoneValidator;
import com.torletia.salehelper.dialog.LoadingDialog;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.home2.CategoryGridFragment;
import com.torletia.salehelper.model.BannerItem;
import com.torletia.salehelper.model.CategoryItem;
import com.torletia.salehelper.model.RecommendStats;
import com.torletia.salehelper.task.OnPageHeightMeasuredListener;
import com.torletia.salehelper.view.RefreshListener;
import com.torletia.salehelper.view.RefreshableView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own listener for banner page changes, for clicks on the retry and shortcut
 * views, for measured category page heights, and for pull-to-refresh.
 */
public class HomeFragment extends Fragment implements
		OnPageChangeListener, OnClickListener, OnPageHeightMeasuredListener , RefreshListener {
	private View rootView;

	private RelativeLayout bannerLayout;

	private BannerPagerAdapter bannerAdapter;

	private LinearLayout bannerDotContainer;
	private ImageView[] bannerDotViews;
	private RelativeLayout locationEntry;

	ProgressBar productProgress;
	ProgressBar bannerProgress;

	ImageView productRetry;
	ImageView bannerRetry;

	RecommendStats recommendStats;
	StatsGridAdapter menuAdapter;
	
	ViewPager bannerPager;
	ViewPager productPager;
	TextView rankTitle;
	private EditText searchInput;
	
	/**
	 * Holds one View per banner and is rebuilt by showBanners; it stays null until the first
	 * showBanners call. Its length is where SliderHandler wraps back to the first banner, and
	 * onPageSelected uses it to reduce the dot index.
	 */
	View[] bannerViews;
	
	private ModulePagerAdapter productAdapter;
	private LinearLayout productDotContainer;

	private GridView statsGrid;
	List<StatsItem> menuItems;
	private ImageView[] productDotViews;

	RelativeLayout bannerContainer;

	private View titleBarSpacer;
	private RefreshableView refreshView;


	/**
	 * setProducts copies each new category list into both productsCache and recommendList.
	 * MoneyTreeCallback checks productsCache for emptiness before it falls back to the cache;
	 * recommendList's size drives the pager height and the old-data visibility check.
	 */
	List productsCache = new ArrayList();
	List recommendList = new ArrayList();
	/**
	 * Holds the banners shown in the pager. The callbacks replace the whole list, and reload
	 * empties it while auto-scroll is running.
	 */
	List banners = new ArrayList();
	
	/**
	 * This token in a banner URL is replaced by openBanner with the current user's login name, or
	 * with nothing when there is no user.
	 */
	private String loginNamePlaceholder = "[login_name]";
	
	/**
	 * Set true whenever a scroll message is posted. Every start path checks both this flag and
	 * hasMessages, so a second scroll loop is not started while one is pending.
	 */
	boolean autoScrolling = false;
	/**
	 * scrollMessageWhat is the message code and scrollDelay the delay in milliseconds for the
	 * banner loop. SliderHandler reposts using its own literal 5000.
	 */
	int scrollMessageWhat = 0;
	private final int scrollDelay = 5000;
	
	Handler scrollHandler = new SliderHandler(this);
	
	/**
	 * The index the banner pager should show. onPageSelected sets it, and SliderHandler advances
	 * it with wrap-around.
	 */
	int currentBanner = 0;
	private int titleBarHeight = 0;

	/**
	 * Shows the banner area holding only the retry icon, with the pager and the progress bar
	 * hidden.
	 */
	private void showBannerError() {
		bannerLayout.setVisibility(View.VISIBLE);
		bannerContainer.setVisibility(View.GONE);
		bannerProgress.setVisibility(View.GONE);
		bannerRetry.setVisibility(View.VISIBLE);
	}
	 
	private void loadRecommendStats() {
		MmsApi.getInstance().getRecommendDetail(getActivity(),
				new RecommendStatsCallback(this));
	}

	/**
	 * The menu always has volume, recommendation count and rank, plus estimated commission when
	 * ChannelIcons.isRestrictedChannel returns true, so the grid has three or four cells.
	 * statsGrid must already be bound, so this runs after bindViews.
	 */
	private void initMenu() {
		menuItems = new ArrayList<StatsItem>();
		menuItems.add(new StatsItem(this, R.drawable.summary_volume, "订购量"));
		

		if (ChannelIcons.isRestrictedChannel()) {
			menuItems
					.add(new StatsItem(this, R.drawable.summary_comm_est, "预计佣金"));
		}

		menuItems.add(new StatsItem(this,R.drawable.summary_num, "推荐量"));
		menuItems.add(new StatsItem(this,R.drawable.summary_rank ,"订购排名"));

		
		// The stats start zeroed so the adapter can show 0 before RecommendStatsCallback or cached
		// report data replaces them.
		recommendStats = new RecommendStats();
		recommendStats.setOrderNum(0);
		recommendStats.setRecommendRank(0);
		recommendStats.setCommission(0);
		recommendStats.setRecommendNum(0);
	

		menuAdapter = new StatsGridAdapter(this);
		statsGrid.setAdapter(menuAdapter);
	}

	@SuppressWarnings("deprecation")
	private void bindViews() {
		// The host activity must be MainActivity or this cast throws. Its statusBarHeight becomes the
		// spacer height.
		titleBarHeight = ((MainActivity) getActivity()).statusBarHeight;

		titleBarSpacer = rootView.findViewById(R.id.title_bar_spacer);
		titleBarSpacer.getLayoutParams().height = titleBarHeight;

		refreshView = (RefreshableView) rootView.findViewById(R.id.partner_home_refreshable);
		locationEntry = (RelativeLayout) rootView
				.findViewById(R.id.entry_myarea);
		
		bannerContainer = (RelativeLayout) rootView
				.findViewById(R.id.partner_home_banner);
		bannerPager = (ViewPager) rootView
				.findViewById(R.id.partner_home_viewpager);
		bannerDotContainer = (LinearLayout) rootView
				.findViewById(R.id.partner_home_viewflow_indic);
		
		bannerProgress = (ProgressBar) rootView
				.findViewById(R.id.partner_home_loading);
		bannerRetry = (ImageView) rootView.findViewById(R.id.partner_home_fail);
		rankTitle = (TextView) rootView.findViewById(R.id.partner_home_rank_area);
		searchInput = (EditText) rootView.findViewById(R.id.partner_home_input);
		TextView searchButton = (TextView) rootView
				.findViewById(R.id.partner_home_partner_query);
		
		
		bannerLayout = 	(RelativeLayout) rootView.findViewById(R.id.partner_home_layout2);
		
		RelativeLayout productLayout = (RelativeLayout) rootView.findViewById(R.id.partner_home_layout3);
		productDotContainer = (LinearLayout) rootView.findViewById(R.id.partner_home_viewflow_indic2);
		productPager = (ViewPager) rootView
				.findViewById(R.id.partner_home_viewpager3);
		productProgress = (ProgressBar) rootView
				.findViewById(R.id.partner_home_loading3);
		productRetry = (ImageView) rootView.findViewById(R.id.partner_home_fail3);

		statsGrid = (GridView) rootView.findViewById(R.id.partner_home_gridview);

		RelativeLayout businessLayout = (RelativeLayout) rootView
				.findViewById(R.id.partner_home_business);
		RelativeLayout helpLayout = (RelativeLayout) rootView
				.findViewById(R.id.partner_home_help);

		LinearLayout leftLabelLayout = (LinearLayout) rootView
				.findViewById(R.id.partner_home_help_lin);
		LinearLayout rightLabelLayout = (LinearLayout) rootView
				.findViewById(R.id.partner_home_business_lin);

		TextView labelText = (TextView) rootView
				.findViewById(R.id.partner_home_help_text);
		// The stats grid is fixed at twice the default_image_height dimension.
		statsGrid.getLayoutParams().height = (int) (2 * getActivity()
				.getResources().getDimension(R.dimen.default_image_height));

		// Unspecified specs let the label report its natural width, which decides the padding
		// below.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		leftLabelLayout.measure(widthMeasureSpec, heightMeasureSpec);
		labelText.measure(widthMeasureSpec, heightMeasureSpec);
		int labelWidth = labelText.getMeasuredWidth();// 获取宽度
		int padding = 0;
		// Display.getWidth is deprecated, hence the annotation.
		int screenWidth = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		// Worked example: on a 1080 px wide screen, suppose dpToPx gives 210 for 70 dp and 60 for
		// 20 dp. Then lastPadding is 540 - 210 = 330. A 300 px label gives 330 - 60 = 270, which
		// is less than 300, so both rows get padding 330 - 300 = 30. A 200 px label takes the else
		// branch and gets 60.
		int bannerwidth=DensityUtil.dpToPx(getActivity(), 70);	
		int lastPadding=screenWidth / 2 - bannerwidth;	
		int step=DensityUtil.dpToPx(getActivity(), 20);
		if((lastPadding - step)<labelWidth){//屏幕中没有足够的空白位置
			padding=lastPadding- labelWidth;
			leftLabelLayout.setPadding(padding, 0, 0, 0);
			rightLabelLayout.setPadding(padding, 0, 0, 0);
		}else{
			leftLabelLayout.setPadding(step, 0, 0, 0);
			rightLabelLayout.setPadding(step, 0, 0, 0);
		}
	
		
		// A search starts either from the keyboard action, through SearchEditorListener, or from
		// the query button.
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));
		productRetry.setOnClickListener(this);
		businessLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		locationEntry.setOnClickListener(this);
		bannerRetry.setOnClickListener(this);
		productRetry.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		bannerPager.setOnTouchListener(new BannerTouchListener(this));
		refreshView.setRefreshListener(this);
	} 
	
	/**
	 * Searching needs isVisitor false and a passing checkPhoneInput. The trimmed text goes to
	 * SmartRecommendActivity as "data".
	 */
	final void onSearch() {
		if (AppConstants.isVisitor) {
			hideKeyboard(searchInput);
			PhoneValidator.showLoginPrompt(getActivity());
		} else if (PhoneValidator.checkPhoneInput(getActivity(), searchInput)) {
			Intent intent = new Intent(getActivity(),
					SmartRecommendActivity.class);
			intent.putExtra("data", searchInput.getText().toString().trim());
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Counts callback results since the last load. Starts at -1 after reload and at 0 after a
	 * pull-to-refresh.
	 */
	private int refreshCount = -1;

	/**
	 * Each of the three callbacks calls this once per request. After onRefresh sets the counter to
	 * 0, the three calls bring it to 3 and stop the refresh animation. After reload sets it to -1,
	 * the same three calls reach only 2, so finishRefresh is not called.
	 */
	final void finishRefreshIfDone() {
		refreshCount++;

		if (refreshCount == 3) {
			refreshView.finishRefresh();
		}
	}

	/**
	 * Logs in again as the fixed visitor account with the chosen alias, which switches the region.
	 * The loading dialog is passed to CitySwitchCallback.
	 */
	private void loadAliasData(String alias) {
		Dialog progress = LoadingDialog.create(getActivity(), true);
		MmsApi.getInstance().login(getActivity(), "appvistor_qnw",
				"appvistor_qnw", alias,
				new CitySwitchCallback(this, alias, progress));
	}

	/**
	 * Two cases. A banner whose actName contains the quoted marker opens AppDetailActivity with
	 * actUrl as "data". Any other banner opens the web view activity, but only if actUrl is not
	 * blank.
	 */
	void openBanner(List bannerList, int position) {
		if(((BannerItem) bannerList.get(position)).actName.contains("智分享")){
			Intent intent =new Intent(getActivity(), AppDetailActivity.class);
			intent.putExtra("data", ((BannerItem) bannerList.get(position)).actUrl);
			startActivity(intent);
		}else{
		if (InputValidator.isNotBlankString(((BannerItem) bannerList.get(position)).actUrl)) {
			String url = ((BannerItem) bannerList.get(position)).actUrl.trim();
			
			// Example: a URL containing the placeholder becomes one carrying the user's login
			// name. With no current user, the token is simply removed.
			if (url.contains(loginNamePlaceholder)) {
				if (AppConstants.currentUser != null) {
					url = url.replace(loginNamePlaceholder,
							AppConstants.currentUser.getLoginName());
				} else {
					url = url.replace(loginNamePlaceholder, "");
				}
			}

			Intent intent = new Intent(getActivity(),
					WVGeneralActivity.class);
			intent.putExtra("wvtitle", "活动详情");
			intent.putExtra("wvurl", url);
			startActivity(intent);
		}
		}
	}

	/**
	 * Publishes the categories to AppConstants.dataList and copies them into both local lists.
	 * buildProductPages installs a new adapter, so the notify that follows acts on that new
	 * adapter. An empty list hides the pager but still clears the progress and retry views.
	 */
	void setProducts(List categories) {
		AppConstants.dataList = categories;
		productsCache.clear();
		recommendList.clear();
		recommendList.addAll(categories);
		productsCache.addAll(recommendList);
		buildProductPages(recommendList);

		productAdapter.notifyDataSetChanged();
		if (categories.size() == 0) {
			productPager.setVisibility(View.GONE);
		} else {
			productPager.setVisibility(View.VISIBLE);
		}
		productProgress.setVisibility(View.GONE);
		productRetry.setVisibility(View.GONE);
	}

	/**
	 * The load argument becomes the callback's fromUser flag. It is true from reload and false
	 * from pull-to-refresh and retry taps.
	 */
	private void loadProducts(boolean load) {
		MmsApi.getInstance().getTypeProductTree(getActivity(),
				new MoneyTreeCallback(this, load));
	}

	private void loadBanners(boolean load) {
		MmsApi.getInstance().getActivityInfo(getActivity(),
				new BannerCallback(this, load));

	}

	/**
	 * Lights the dot at position in cyan and turns every other dot gray. Called by
	 * ProductPageListener with the selected page index.
	 */
	protected void updateProductDots(int position) {
		for (int i = 0; i < productDotViews.length; i++) {
			if (i == position) {
				productDotViews[i]
						.setBackgroundResource(R.drawable.point_cyan);
			} else {
				productDotViews[i]
						.setBackgroundResource(R.drawable.point_gray);
			}
		}
	}

	private void updateBannerDots(int position) {
		for (int i = 0; i < bannerDotViews.length; i++) {
			if (i == position) {
				bannerDotViews[i]
						.setBackgroundResource(R.drawable.point_cyan);
			} else {
				bannerDotViews[i]
						.setBackgroundResource(R.drawable.point_gray);
			}
		}
	}

	/**
	 * Sends the same three requests as reload, but with fromUser false, and leaves refreshCount
	 * and the banner list untouched.
	 */
	private void refreshAll() {
		loadBanners(false);
		loadProducts(false);
		loadRecommendStats();

	}

	/**
	 * Replaces the product pager with the retry icon. Clicking the icon triggers a new product
	 * request.
	 */
	final void showProductError() {
		productPager.setVisibility(View.GONE);
		productProgress.setVisibility(View.GONE);
		productRetry.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This method only inflates the layout. View binding and the first load wait for
		// onActivityCreated.
		rootView = View.inflate(getActivity(), R.layout.partner_home, null);

		return rootView;
	}

	@Override
	public void onPageSelected(int position) {
		// currentBanner keeps the raw position, and the modulo keeps the dot index inside the
		// array. For example, position 7 with 3 banners lights dot 1.
		currentBanner = position;
		updateBannerDots(position % bannerViews.length);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// onClick starts LocationActivity with request code 100. Only resultCode 200 is handled,
		// and data must then carry an "alias". A new login happens only when the alias differs
		// from the current user's province id.
		if (resultCode == 200) {
			String alias = data.getStringExtra("alias");
			if (!alias.equals(AppConstants.currentUser.getProvinceId())) {
				loadAliasData(alias);
			}
		}
	}

	protected void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onRefresh(RefreshableView v) {
		// Starting from 0 lets the three callbacks bring the count to 3 and end the refresh
		// animation.
		refreshCount = 0;
		refreshAll();
	}

	/**
	 * Used when the stats request fails. Cached data is read only when there is no session key;
	 * otherwise the current stats stay as they are.
	 */
	protected void applyReportData(String code, String message) {

			if (!InputValidator.hasText(AppConstants.sessionKey)) {
				try {
					SharedPreferences prefs = Utils.getPreferences(this
							.getActivity());
					String contents = prefs.getString("report", "");
					// Unparseable contents or a missing resultCode throws into the empty catch,
					// leaving the stats unchanged.
					JSONObject obj = new JSONObject(contents);
					String resultCode = obj.getString("resultCode");
					if (InputValidator.hasText(contents) && "0".equals(resultCode)) {
						RecommendStats lastStats = new RecommendStats();
						// optInt leaves any missing count at 0.
						lastStats.setOrderNum(obj.optInt("orderNum"));
						lastStats.setRecommendRank(obj.optInt("recommendRank"));
						lastStats.setCommission(obj.optInt("commission"));
						lastStats.setRecommendNum(obj.optInt("recommendNum"));
						recommendStats = lastStats;
						menuAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {

				}
			}
	
	}

	/**
	 * With a session key and fromUser true, the error view shows straight away. Otherwise the
	 * cached "banner" JSON is used, but only when no banners are shown yet.
	 */
	protected void  applyBannerData(String code, String message, boolean fromUser) {
		if (InputValidator.hasText(AppConstants.sessionKey) && fromUser) {
			showBannerError();
		} else if (banners.size() == 0) {
			try {
				SharedPreferences prefs = Utils.getPreferences(this
						.getActivity());
				String contents = prefs.getString("banner", "");
				JSONObject obj = new JSONObject(contents);
				String resultCode = obj.getString("resultCode");
				if (InputValidator.hasText(contents)) {
					if ("0".equals(resultCode)) {
							
						List result = new ArrayList();
						JSONArray arr = obj.getJSONArray("Item");
						for (int i = 0; i < arr.length(); i++) {
							// getString throws if any of the six fields is missing from any item.
							// That sends the whole cache to showBannerError rather than showing
							// some of the banners.
							JSONObject item = (JSONObject) arr.opt(i);
							BannerItem banner = new BannerItem();								
							banner.actName = item.getString("actName");
							banner.actDetails = item.getString("actDetails");
							banner.actUrl = item.getString("actUrl");							
							banner.endTime = item.getString("endTime");
							banner.startTime = item.getString("startTime");
							banner.imageUrl = item.getString("imageUrl");
							result.add(banner);
						}

						// Storing the cached text in lastKeyword makes it differ from lastCity, so
						// the next successful request replaces these banners.
						AppConstants.lastKeyword = contents;

						
						
							banners.clear();
							
							banners.addAll(result);
							showBanners();
						

					} else {
						showBannerError();
					}
				} else {
					showBannerError();
				}
			} catch (Exception e) {
				showBannerError();
			}
		}
	}	

	/**
	 * Worked example: 23 categories give 23 / 10 + 1 = 3 pages holding 10, 10 and 3 items. 20
	 * categories give exactly 2 pages, and 0 categories give no pages.
	 */
	protected void buildProductPages(List categories) {
		// ten categories per page
		int pages;
		if (categories.size() % 10 == 0) {
			pages = categories.size() / 10;
		} else {
			pages = categories.size() / 10 + 1;
		}

		List pageFragments = new ArrayList();
		for (int i = 0; i < pages; i++) {
			List pageItems = new ArrayList();
			for (int j = 0; j < 10; j++) {
				int index = i * 10 + j;
				// A partial last page is added when the index runs past the list. Full pages are
				// added at j == 9, which is why an exact multiple of ten adds no empty page.
				if (index >= categories.size()) {
					CategoryGridFragment fragment = new CategoryGridFragment(
							getActivity(), pageItems, this);
					pageFragments.add(fragment);
					break;
				}

				pageItems.add((CategoryItem) categories.get(index));

				if (j == 9) {
					CategoryGridFragment fragment = new CategoryGridFragment(
							getActivity(), pageItems, this);
					pageFragments.add(fragment);
				}
			}
		}		
		// One 10 x 10 dot per page; the first starts cyan to match page 0.
		productDotViews = new ImageView[pages];
		productDotContainer.removeAllViews();
		for (int i = 0; i < pages; i++) {
			ImageView iv = new ImageView(getActivity());
			int width = 10;
			int height = 10;
			iv.setLayoutParams(new ViewGroup.LayoutParams(width, height));
			productDotViews[i] = iv;
			if (i == 0) {
				productDotViews[i]
						.setBackgroundResource(R.drawable.point_cyan);
			} else {
				productDotViews[i]
						.setBackgroundResource(R.drawable.point_gray);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 5;
			params.rightMargin = 5;
			productDotContainer.addView(iv, params);
		}
		// With a single page or none there is nothing to swipe to, so the dots are hidden.
		if (pages < 2) {
			productDotContainer.setVisibility(View.GONE);
		} else {
			productDotContainer.setVisibility(View.VISIBLE);
		}

		// A new adapter and page listener are installed on every rebuild. ProductPageListener
		// keeps the dots in step with swipes.
		productAdapter = new ModulePagerAdapter(this, pageFragments);
		productPager.setAdapter(productAdapter);
		productPager.setOnPageChangeListener(new ProductPageListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int state){
		
	}

	@Override
	public void onPageHeightMeasured(int height) {
		// More than five categories doubles the reported page height; five or fewer use it as is.
		if(recommendList.size()>5){
			productPager.getLayoutParams().height=2 * height ;
		}else{
			productPager.getLayoutParams().height=height;
		}
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order is required. initMenu needs statsGrid from bindViews, and reload needs
		// rankTitle and the other bound views.
		bindViews();
		initMenu();
		reload();
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Restarts banner auto-scroll after onPause stopped it, but only when at least two banners
		// are present and no loop is already pending.
		if (!scrollHandler.hasMessages(scrollMessageWhat) && !autoScrolling
				&& bannerViews != null && bannerViews.length > 1) {
			autoScrolling = true;
			scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat,
					scrollDelay);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// autoScrolling is cleared only when a pending message is actually removed.
		if (scrollHandler.hasMessages(scrollMessageWhat)) {
			scrollHandler.removeMessages(scrollMessageWhat);
			autoScrolling = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.partner_home_help:
			startActivity(new Intent(getActivity(), HelpActivity.class));
			break;
		case R.id.partner_home_partner_query:
			onSearch();
			break;
		case R.id.partner_home_business:
			Intent bus = new Intent(getActivity(), ProductsActivity.class);
			// Opens the product list on the business recommendation tab with a fixed title.
			bus.putExtra("productTypeId", AppConstants.businessRecommendTab);
			bus.putExtra("title", "业务推荐");
			startActivity(bus);
			break;
		
		// Both retry taps swap the retry icon for the progress bar, then repeat one request with
		// fromUser false.
		case R.id.partner_home_fail3:
			productRetry.setVisibility(View.GONE);
			productProgress.setVisibility(View.VISIBLE);
			loadProducts(false);
			break;
		case R.id.partner_home_fail:
			bannerRetry.setVisibility(View.GONE);
			bannerProgress.setVisibility(View.VISIBLE);
			loadBanners(false);
			break;

		case R.id.entry_myarea:
			// Choosing a location is allowed only for the visitor login; other users' taps do
			// nothing.
			if (AppConstants.currentUser.getLoginName().equals(
					"appvistor_qnw")) {
				startActivityForResult(new Intent(getActivity(),
						LocationActivity.class), 100);
			}
			break;
		default:			
			break;
		}
	}

	/**
	 * Resets the refresh counter and sets the rank title to the current province name followed by
	 * " >". Stops any running scroll loop and empties the banners, then sends all three requests
	 * with fromUser true.
	 */
	public void reload() {
		refreshCount = -1;

		rankTitle.setText(ProvinceCodes.findProvinceName(AppConstants.currentUser.getProvinceId())+ " >");

		// bannerAdapter is created only in showBanners. A running loop means showBanners has
		// already run, so the adapter exists here.
		if (autoScrolling) {
			scrollHandler.removeMessages(scrollMessageWhat);		
			banners.clear();
			bannerAdapter.notifyDataSetChanged();
		}

		autoScrolling = false;

		loadBanners(true);
		loadProducts(true);
		loadRecommendStats();
	}

	/**
	 * Builds one image View per banner, indexed by its tag, plus the matching dots. It then
	 * installs a new pager adapter with this fragment as page listener. Auto-scroll starts when
	 * there are at least two banners. An empty list hides the whole banner layout.
	 */
	protected void showBanners() {
		bannerProgress.setVisibility(View.GONE);
		bannerRetry.setVisibility(View.GONE);
		bannerViews = new View[banners.size()];
		if (banners == null || banners.size() == 0) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			bannerContainer.setVisibility(View.VISIBLE);
			final BitmapUtils bitmapUtils = new BitmapUtils(
					getActivity());

			for (int i = 0; i < banners.size(); i++) {
				View v = new View(getActivity());
				bannerViews[i] = v;
				// The tag is the banner's index, which BannerClickListener reads back to pick the
				// item in openBanner.
				v.setTag(i);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.curtain);
				bitmapUtils.configDefaultLoadingImage(R.drawable.small_curtain);
				// BitmapUtils shows the small loading image until the URL loads, and the failure
				// image if loading fails.
				bitmapUtils.display(v, ((BannerItem) banners.get(i)).imageUrl);
				v.setOnClickListener(new BannerClickListener(this, v));
			}
		}
		bannerDotViews = new ImageView[banners.size()];
		bannerDotContainer.removeAllViews();
		for (int i = 0; i < banners.size(); i++) {
			ImageView iv = new ImageView(getActivity());
			int width = 10;
			int height = 10;
			iv.setLayoutParams(new ViewGroup.LayoutParams(width, height));
			bannerDotViews[i] = iv;
				if (i == 0) {
					bannerDotViews[i]
							.setBackgroundResource(R.drawable.point_cyan);
				} else {
					bannerDotViews[i]
							.setBackgroundResource(R.drawable.point_gray);
				}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			params.leftMargin = 5;
			params.rightMargin = 5;
			bannerDotContainer.addView(iv, params);

		}
		// Dots are hidden when there are fewer than two banners.
		if (bannerDotContainer.getChildCount() < 2) {
			bannerDotContainer.setVisibility(View.GONE);
		} else {
			bannerDotContainer.setVisibility(View.VISIBLE);
		}
		if (banners != null && banners.size() > 0) {
			bannerAdapter = new BannerPagerAdapter(this);
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.setOnPageChangeListener(this);
			if (!scrollHandler.hasMessages(scrollMessageWhat)
					&& !autoScrolling && bannerViews != null
					&& bannerViews.length > 1) {
				autoScrolling = true;
				scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat,
						scrollDelay);
			}
		}
	}
}
