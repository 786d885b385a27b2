/*
 * Shows one recommendation record, passed as the serializable extra "data", in labelled text
 * views. A field is written only when its value is not blank, so blank fields keep their layout
 * text. The status keyword picks an icon and text colour, and a failure status with a reason also
 * reveals the reason line. Once all fields are filled, the progress bar is swapped for the scroll
 * view.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.RecommendRecord;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class MainRecDetailActivity extends BaseActivity {

	@ViewInject(R.id.title_bar)
	private CustomTitle titleBar;
	private RecommendRecord detail;
	@ViewInject(R.id.turnover_result_1)
	private ScrollView contentScroll;
	@ViewInject(R.id.orderStatusSuccessLayout0)
	private TextView phoneText;
	@ViewInject(R.id.orderStatusSuccessLayout1)
	private TextView productNameText;
	@ViewInject(R.id.statusIcon)
	private ImageView statusIcon;
	@ViewInject(R.id.statusText)
	private TextView statusText;
	@ViewInject(R.id.orderStatusSuccessLayout0_copy)
	private TextView phoneTextAlt;
	@ViewInject(R.id.orderStatusSuccessLayout1_copy)
	private TextView productNameTextAlt;
	@ViewInject(R.id.orderStatusSuccessLayout2)
	private TextView priceText;
	@ViewInject(R.id.orderStatusSuccessLayout3)
	private TextView commissionText;
	@ViewInject(R.id.orderStatusSuccessLayout4)
	private TextView channelText;
	@ViewInject(R.id.orderStatusSuccessLayout5)
	private TextView methodText;
	@ViewInject(R.id.orderStatusSuccessLayout6)
	private TextView recommendTimeText;
	@ViewInject(R.id.orderStatusSuccessLayout7)
	private TextView orderTimeText;
	@ViewInject(R.id.orderStatusUnsuccessLayout0)
	private TextView failReasonText;
	@ViewInject(R.id.progress_bar)
	private ProgressBar progressBar;
	/**
	 * The five keywords are matched with contains, so a longer server status that includes one of
	 * them still selects its style.
	 */
	private String failKeyword = "开通失败";
	private String successKeyword = "开通成功";
	private String recommendKeyword = "推荐成功";
	private String openingKeyword = "开通中";
	private String processingKeyword = "处理中";

	/**
	 * Success is tested before failure, and failure before the in-progress words; a status that
	 * matches none leaves the icon and status text as laid out. The text shown is always
	 * detail.getStatus(), which initViews passes as the argument.
	 */
	private void updateStatus(final String status) {
		if (status.contains(successKeyword)) {
			statusIcon.setImageResource(R.drawable.tag_right);
			statusText.setText(detail.getStatus());
			statusText.setTextColor(getResources().getColor(R.color.content_text_green));
		} else if (status.contains(failKeyword)) {
			statusIcon.setImageResource(R.drawable.tag_error);
			statusText.setText(detail.getStatus());
			statusText.setTextColor(getResources().getColor(R.color.red_txt));
		} else if (status.contains(recommendKeyword) || status.contains(openingKeyword) || status.contains(processingKeyword)) {
			statusIcon.setImageResource(R.drawable.state_ing);
			statusText.setText(detail.getStatus());
			statusText.setTextColor(getResources().getColor(R.color.white));
		}
	}

	private void initViews() {
		initTitle(titleBar);
		if (InputValidator.isNotBlankString(detail.getStatus())) {
			updateStatus(detail.getStatus());
			// The reason line is made visible only for a failure status with a non-blank reason;
			// in any other case the view keeps the visibility set in the layout.
			if (detail.getStatus().contains(failKeyword) && InputValidator.isNotBlankString(detail.getFailReason())) {
				failReasonText.setText("失败原因：" + detail.getFailReason());
				failReasonText.setVisibility(View.VISIBLE);
			}
		}
		if (InputValidator.isNotBlankString(detail.getPhone())) {
			// Phone and product name are written into two views each, with the same text in both
			// copies.
			phoneText.setText("用户手机号码：" + detail.getPhone());
			phoneTextAlt.setText("用户手机号码：" + detail.getPhone());
		}
		if (InputValidator.isNotBlankString(detail.getProductName())) {
			productNameText.setText("产品名称：" + detail.getProductName());
			productNameTextAlt.setText("产品名称：" + detail.getProductName());
		}
		if (InputValidator.isNotBlankString(detail.getPrice())) {
			priceText.setText("产品价格：" + detail.getPrice());
		}
		if (InputValidator.isNotBlankString(detail.getCommission())) {
			commissionText.setText("产品预计佣金：" + detail.getCommission());
		}
		if (InputValidator.isNotBlankString(detail.getChannel())) {
			channelText.setText("推荐渠道：" + detail.getChannel());
		}
		// The trimmed code maps "0", "2" and "3" to fixed labels; any other value, such as " 1 ",
		// is shown as its trimmed text "1".
		if (InputValidator.isNotBlankString(detail.getRecommendType())) {
			if ("0".equals(detail.getRecommendType().trim())) {
				methodText.setText("推荐方式：零下发");
			} else if ("2".equals(detail.getRecommendType().trim())) {
				methodText.setText("推荐方式：验证码推荐");
			} else if ("3".equals(detail.getRecommendType().trim())) {
				methodText.setText("推荐方式：短信推荐");
			} else {
				methodText.setText("推荐方式：" + detail.getRecommendType().trim());
			}
		}
		if (InputValidator.isNotBlankString(detail.getRecommendTime())) {
			recommendTimeText.setText("推荐时间：" + detail.getRecommendTime());
		}
		if (InputValidator.isNotBlankString(detail.getOrderTime())) {
			orderTimeText.setText("订购时间：" + detail.getOrderTime());
		}
		// Runs after every field has been checked, whether or not any were set, so the content
		// always replaces the spinner.
		progressBar.setVisibility(View.GONE);
		contentScroll.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_rec_detail);
		// Injection must come before the record is read and initViews runs, because every
		// annotated view field is null until it is bound.
		ViewUtils.inject(this);
		// Requires extras to be present and "data" to be a RecommendRecord. A null record fails in
		// initViews.
		detail = (RecommendRecord) getIntent().getExtras().getSerializable("data");
		initViews();
	}
}
