/*
 * Shows one user's details and usage, fetched by user name through MmsApi.queryUser. init finds
 * the views in the root inflated by createView and starts the request. showDetail fills in the
 * texts and the minutes and traffic bars; showError shows a network or generic error screen, and a
 * tap on that screen repeats the request. The requestPending flag lets only one request run at a
 * time: loadDetail clears it before sending, and showDetail and showError both set it back.
 */
package com.torletia.salehelper.home2;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.FlowInfo;

public class UserDetailPage extends BasePage implements View.OnClickListener
{
	/**
	 * True means no request is running; it starts true so the first loadDetail sends.
	 */
	private boolean requestPending = true;
	private String userName;
	private View rootView;
	private ScrollView contentScroll;
	private ProgressBar loadingBar;
	private Dialog progressDialog;
	private LinearLayout errorLayout;
	private View errorView;
	private TextView errorTitleText;
	private TextView errorHintText;
	private TextView titleText;
	private TextView userNameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView tagsText;
	private TextView remarkText;
	private TextView productText;
	private LinearLayout extraLayout;
	private TextView extraText;
	private TextView minutesUsedText;
	private ProgressBar minutesBar;
	private TextView trafficUsedText;
	private ProgressBar trafficBar;
	private ViewPager pager;

	public UserDetailPage(Context context, String userName, ViewPager pager)
	{
		super(context);
		this.userName = userName;
		this.pager = pager;
	}

	private void loadDetail()
	{
		// Skip while a request is still running
		if (this.requestPending)
		{
			this.requestPending = false;

			MmsApi.getInstance().queryUser(super.context, this.userName, new ResultCallback(this));
		}
	}

	private void findViews()
	{
		this.contentScroll = ((ScrollView) this.rootView
				.findViewById(R.id.content_scroll));
		this.loadingBar = ((ProgressBar) this.rootView
				.findViewById(R.id.loading_bar));
		this.errorLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.error_layout));
		this.errorView = this.rootView.findViewById(R.id.error_view);
		this.errorTitleText = ((TextView) this.rootView
				.findViewById(R.id.error_title_text));
		this.errorHintText = ((TextView) this.rootView
				.findViewById(R.id.error_hint_text));
		this.titleText = ((TextView) this.rootView
				.findViewById(R.id.text_detail_title));
		this.userNameText = ((TextView) this.rootView
				.findViewById(R.id.text_user_name));
		this.phoneText = ((TextView) this.rootView
				.findViewById(R.id.text_user_phone));
		this.addressText = ((TextView) this.rootView
				.findViewById(R.id.text_user_area));
		this.tagsText = ((TextView) this.rootView
				.findViewById(R.id.text_user_preference));
		this.remarkText = ((TextView) this.rootView
				.findViewById(R.id.text_remark));
		this.minutesUsedText = ((TextView) this.rootView
				.findViewById(R.id.text_minutes_used));
		this.trafficUsedText = ((TextView) this.rootView
				.findViewById(R.id.text_traffic_used));
		this.minutesBar = ((ProgressBar) this.rootView
				.findViewById(R.id.minutes_bar));
		this.trafficBar = ((ProgressBar) this.rootView
				.findViewById(R.id.traffic_bar));
		this.productText = ((TextView) this.rootView
				.findViewById(R.id.text_user_package));
		this.extraText = ((TextView) this.rootView
				.findViewById(R.id.text_user_extra));
		this.extraLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.layout_user_extra));
		// A tap on the error screen triggers onClick, which retries the request.
		this.errorLayout.setOnClickListener(this);
	}

	@Override
	protected View createView()
	{
		this.rootView = View.inflate(super.context,
				R.layout.fragment_user_detail, null);
		return this.rootView;
	}

	protected void showDetail(FlowInfo detail)
	{
		String used;
		String totalText;
		String usedText;
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
		{
			this.progressDialog.dismiss();
		}

		this.titleText.setText(this.userName + "用户的详细信息");

		this.userNameText.setText(this.userName);

		// Each text is set only when its value is not blank, so a blank value leaves the layout's
		// default text in place.
		if (InputValidator.isNotBlankString(detail.getPhone()))
		{
			this.phoneText.setText(detail.getPhone());
		}
		if (InputValidator.isNotBlankString(detail.getAddress()))
		{
			this.addressText.setText(detail.getAddress());
		}
		if (InputValidator.isNotBlankString(detail.getRemark()))
		{
			this.remarkText.setText(detail.getRemark());
		}
		if (InputValidator.isNotBlankString(detail.getTags()))
		{
			// Tags arrive comma-separated and are shown one per line, e.g. "a,b" becomes two
			// lines.
			this.tagsText.setText(detail.getTags().replace(",", "\n"));
		}
		if (InputValidator.isNotBlankString(detail.getProduct()))
		{
			this.productText.setText(detail.getProduct());
		}
		// The extra row is shown only for province "1019"; other users never see it, even when the
		// value is present.
		if (AppConstants.currentUser.getProvinceId().equals("1019"))
		{
			if (InputValidator.isNotBlankString(detail.getExtra()))
			{
				this.extraText.setText(detail.getExtra());
			}
			this.extraLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			this.extraLayout.setVisibility(View.GONE);
		}

		// Both the used and total minutes must be non-empty; the non-short-circuit & evaluates
		// both checks.
		used = detail.getUsedTime();
		totalText = detail.getTotalTime();
		if (InputValidator.hasText(used) & InputValidator.hasText(totalText))
		{
			// Drop the decimal part before parsing
			int totalIndex = totalText.indexOf(".");
			// For example, total "300.00" becomes "300" and used "45.5" becomes "45", which gives
			// max 300, progress 45 and a text of 45 of 300 minutes.
			if (totalIndex != -1)
			{
				totalText = totalText.substring(0, totalText.lastIndexOf("."));
			}
			totalIndex = used.indexOf(".");
			if (totalIndex != -1)
			{
				used = used.substring(0, used.lastIndexOf("."));
			}
			// After truncation both values must be whole numbers, otherwise parseInt throws.
			this.minutesBar.setMax(Integer.parseInt(totalText));
			this.minutesBar.setProgress(Integer.parseInt(used));
			this.minutesUsedText.setText("已用" + used + "分钟/一共"
					+ totalText + "分钟");
		}
		else
		{
			// Without both values the bar keeps its previous state, and only the text changes to
			// "unknown".
			this.minutesUsedText.setText("未知");
		}
		// Traffic follows the same steps in megabytes: e.g. "1024.0" used of "2048.5" total gives
		// progress 1024 of max 2048.
		usedText = detail.getUsedFlow();
		totalText = detail.getTotalFlow();
		if (InputValidator.hasText(usedText) & InputValidator.hasText(totalText))
		{
			int totalIndex = totalText.indexOf(".");
			if (totalIndex != -1)
			{
				totalText = totalText.substring(0, totalText.lastIndexOf("."));
			}
			totalIndex = usedText.indexOf(".");
			if (totalIndex != -1)
			{
				usedText = usedText.substring(0, usedText.lastIndexOf("."));
			}
			this.trafficBar.setMax(Integer.parseInt(totalText));
			this.trafficBar.setProgress(Integer.parseInt(usedText));
			this.trafficUsedText.setText("已用" + usedText + "M/一共"
					+ totalText + "M");
		}
		else
		{
			this.trafficUsedText.setText("未知");
		}
		// The content is revealed only after every field has been filled in.
		this.loadingBar.setVisibility(View.GONE);
		this.contentScroll.setVisibility(View.VISIBLE);
		this.errorLayout.setVisibility(View.GONE);

		// Re-enables loadDetail now that this request has finished.
		this.requestPending = true;
	}

	protected void showError(String statusCode, String message)
	{
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
		{
			this.progressDialog.dismiss();
		}
		// Status "0010001" picks the network error image and title; every other code shows the
		// generic failure screen.
		if (statusCode.equals("0010001"))
		{
			this.errorView.setBackgroundResource(R.drawable.ic_network);
			this.errorTitleText.setText("都神马年代了,还塞网络~");
			this.errorHintText.setText("点击屏幕重新加载");
		}
		else
		{
			this.errorView.setBackgroundResource(R.drawable.ic_error);
			this.errorTitleText.setText("数据获取失败了~");
			this.errorHintText.setText("点击屏幕重新加载");
		}
		this.loadingBar.setVisibility(View.GONE);
		this.errorLayout.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the scroll view's space in the layout.
		this.contentScroll.setVisibility(View.INVISIBLE);
		this.requestPending = true;
	}

	@Override
	public void init()
	{
		// Views must be found before loadDetail, since the result handlers write to them.
		findViews();
		loadDetail();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.error_layout:
			// The loading bar replaces the error screen; loadDetail sends only when no request is
			// running.
			this.errorLayout.setVisibility(View.GONE);
			this.loadingBar.setVisibility(View.VISIBLE);
			loadDetail();
			break;
		}
	}
}
