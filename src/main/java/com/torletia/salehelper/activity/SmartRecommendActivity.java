/*
 * Smart-recommendation screen built around one keyword, taken from the "data" extra. The "smart"
 * extra chooses between an editable input prefilled with the keyword (mode 1) and a fixed result
 * header (mode 2). setupPager creates product, app and user-detail pages for the keyword and puts
 * them in a ViewPager with three tabs. A new search, which must pass the phone check and differ
 * from lastKeyword, clears the pager, resets the load state and selects the tab at tabIndex before
 * rebuilding the pages. The scan button opens a contact picker, and result code 101 writes the
 * chosen contact into the input.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.AndroidVersion;
import com.torletia.salehelper.dialog.ContactPhoneHelper;
import com.torletia.salehelper.dialog.ContactPicker;
import com.torletia.salehelper.dialog.PhoneValidator;
import com.torletia.salehelper.home2.AppListPage;
import com.torletia.salehelper.home2.ProductListPage;
import com.torletia.salehelper.home2.UserDetailPage;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

public class SmartRecommendActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private CustomTitle titleBar;

	@ViewInject(R.id.search_input_layout)
	private View inputContainer;

	@ViewInject(R.id.search_result_layout)
	private LinearLayout resultContainer;

	/**
	 * Number shown in the result header (mode 2 writes the keyword into it).
	 */
	@ViewInject(R.id.result_title)
	private TextView resultTitle;

	/** 搜索按钮 */
	@ViewInject(R.id.smart_search_button)
	private TextView searchButton;
	/** 扫描 */
	@ViewInject(R.id.smart_scan_button)
	private ImageView scanButton;

	/** 关键字 */
	@ViewInject(R.id.smart_keyword_input)
	private EditText keywordInput;

	@ViewInject(R.id.smart_head_group)
	LinearLayout headerLayout;

	/** 居中分页 */
	@ViewInject(R.id.smart_tab_middle)
	private TextView firstTab;

	/** 分页内容 */
	@ViewInject(R.id.smart_content_pager)
	private ViewPager pager;

	/**
	 * Despite the names, smart_tab_left (middleTab) shows page 1, smart_tab_middle (firstTab)
	 * shows page 0, and smart_tab_right (lastTab) shows page 2.
	 */
	@ViewInject(R.id.smart_tab_left)
	private TextView middleTab;

	@ViewInject(R.id.smart_tab_right)
	private TextView lastTab;

	/** 记录上次搜索的关键字，如果本次搜索关键字与之相同，则无需搜索 */
	public String lastKeyword = "";

	/** 进入智能推荐时的关键字 */
	private String initialKeyword = "";

	/**
	 * Root views in page order: products at 0, apps at 1, user detail at 2. A new list is built on
	 * every setupPager call.
	 */
	List pageViews;

	ProductListPage firstPage;

	AppListPage secondPage;

	UserDetailPage thirdPage;

	/**
	 * Chooses which tab is re-selected after a new search. Values outside 0–2 fall back to the
	 * first tab.
	 */
	int tabIndex = 0;

	/**
	 * Set to true, and loadedPages emptied, on every new search, before the pages are rebuilt.
	 */
	boolean needsReload = true;

	String loadedPages = "";

	private void switchMode(int mode) {
		switch (mode) {
		case 1:
			inputContainer.setVisibility(View.VISIBLE);
			resultContainer.setVisibility(View.GONE);
			// initialKeyword comes from getStringExtra and can be null. In that case the length()
			// call throws and the catch leaves the cursor where it is.
			keywordInput.setText(initialKeyword);

			try {
				keywordInput.setSelection(initialKeyword.length());
			} catch (Exception e) {

			}

			break;

		case 2:
			inputContainer.setVisibility(View.GONE);
			resultContainer.setVisibility(View.VISIBLE);
			// Mode 2 shows the keyword as a fixed header instead of an editable field.
			resultTitle.setText(initialKeyword);
			break;
		default:
			break;
		}
	}

	/**
	 * 每种类型页面
	 * 
	 */
	private void setupPager() {

		// Recording the keyword here is what makes a repeated search with the same text do
		// nothing.
		lastKeyword = initialKeyword;

		pageViews = new ArrayList();
		// The product and user-detail pages also receive the pager, and the app page does not.
		firstPage = new ProductListPage(this, initialKeyword, pager);
		pageViews.add(firstPage.getRootView());

		secondPage = new AppListPage(this, initialKeyword);
		pageViews.add(secondPage.getRootView());

		thirdPage = new UserDetailPage(this, initialKeyword, pager);
		pageViews.add(thirdPage.getRootView());

		pager.setAdapter(new SmartPagerAdapter(this));
		pager.setOnPageChangeListener(new SmartPageChangeListener(this));
	}

	private void initViews() {

		// The title grows by statusBarHeight and gets the same top padding, so its content keeps
		// title_height. E.g. 48 px plus 24 gives 72 px with 24 px padding.
		titleBar.getLayoutParams().height = (int) (getResources()
				.getDimension(R.dimen.title_height) + statusBarHeight);
		titleBar.setPadding(0, statusBarHeight, 0, 0);
		// android 4.0 以下设置背景
		if (AndroidVersion.getSdkVersion() < 14) {
			searchButton.setBackgroundResource(R.drawable.shape_popup_center);
			firstTab.setBackgroundResource(R.drawable.shape_popup_left);
			lastTab.setBackgroundResource(R.drawable.shape_popup_right);
		}

		// Mode 1, the input form, is the default when the extra is missing.
		switchMode(getIntent().getIntExtra("smart", 1));

		scanButton.setOnClickListener(this);

		searchButton.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		middleTab.setOnClickListener(this);
		lastTab.setOnClickListener(this);

		// Matches the pager's default page 0, which belongs to firstTab.
		firstTab.setSelected(true);
	}

	final void clearTabSelection() {
		firstTab.setSelected(false);
		middleTab.setSelected(false);
		lastTab.setSelected(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Passes the picked-contact result to ContactPhoneHelper, which fills keywordInput.
		case 101:
			ContactPhoneHelper.handlePickResult(this, data, keywordInput);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.smart_scan_button:
			ContactPicker.pickContact(this);
			break;
		case R.id.smart_search_button:

			// && means the phone check runs first. An input equal to lastKeyword does nothing even
			// when it is valid.
			if (PhoneValidator.checkPhoneInput(this, keywordInput)
					&& !keywordInput.getText().toString().trim()
							.equals(lastKeyword)) {

				initialKeyword = keywordInput.getText().toString().trim();
				// 重新加载分页
				pager.removeAllViews();
				needsReload = true;
				loadedPages = "";
				clearTabSelection();

				switch (tabIndex) {
				case 0:
					firstTab.setSelected(true);
					break;
				case 1:
					middleTab.setSelected(true);
					break;
				case 2:
					lastTab.setSelected(true);
					break;

				default:
					firstTab.setSelected(true);
					break;
				}

				setupPager();
			}

			break;
		case R.id.smart_tab_left:

			clearTabSelection();
			middleTab.setSelected(true);
			pager.setCurrentItem(1);

			break;
		case R.id.smart_tab_middle:

			clearTabSelection();
			firstTab.setSelected(true);
			pager.setCurrentItem(0);
			break;
		case R.id.smart_tab_right:

			clearTabSelection();
			lastTab.setSelected(true);
			pager.setCurrentItem(2);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_smart_recommend);
		ViewUtils.inject(this);

		// May be null when the extra is absent. It is read before initViews and setupPager, which
		// both use it.
		initialKeyword = getIntent().getStringExtra("data");

		initViews();

		setupPager();

	}
}
