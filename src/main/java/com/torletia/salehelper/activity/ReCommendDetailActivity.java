/*
 * Shows one recommendation record passed as a Serializable under "data". initViews fills each text
 * only when its field is not blank. updateStatus picks the status icon and colour. The failure
 * reason appears only for a failed status with a reason. The spinner is then swapped for the
 * content. With no record, the spinner stays and nothing is filled.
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

public class ReCommendDetailActivity extends BaseActivity{

	@ViewInject(R.id.title)
	private CustomTitle title;
	@ViewInject(R.id.progressBar)
	private ProgressBar progressBar;
	@ViewInject(R.id.contentScroll)
	private ScrollView contentScroll;
	@ViewInject(R.id.phoneText)
	private TextView phoneText;
	@ViewInject(R.id.productNameText)
	private TextView productNameText;
	@ViewInject(R.id.statusIcon)
	private ImageView statusIcon;
	@ViewInject(R.id.statusText)
	private TextView statusText;
	@ViewInject(R.id.phoneTextBottom)
	private TextView phoneTextBottom;
	@ViewInject(R.id.productNameTextBottom)
	private TextView productNameTextBottom;
	@ViewInject(R.id.priceText)
	private TextView priceText;
	@ViewInject(R.id.commissionText)
	private TextView commissionText;
	@ViewInject(R.id.channelText)
	private TextView channelText;
	@ViewInject(R.id.methodText)
	private TextView methodText;
	@ViewInject(R.id.recommendTimeText)
	private TextView recommendTimeText;
	@ViewInject(R.id.orderTimeText)
	private TextView orderTimeText;
	@ViewInject(R.id.failReasonText)
	private TextView failReasonText;
	private RecommendRecord record;
	/**
	 * These status labels are matched with contains, so a longer status string that includes one
	 * of them still matches.
	 */
	private String failedStatus = "开通失败";
	private String successStatus = "开通成功";
	private String recommendStatus = "推荐成功";
	private String processingStatus = "开通中";
	private String pendingStatus = "处理中";

	/**
	 * Success is tested first, then failure, then the three in-progress labels. For example,
	 * "开通成功" gives rec_succ and the success colour. A status containing none of them leaves the
	 * icon and text as laid out. The text shown comes from the record, which here is the same
	 * value as status.
	 */
	private void updateStatus(String status){
		if (status.contains(this.successStatus))
		{
			this.statusIcon.setImageResource(R.drawable.rec_succ);
			this.statusText.setText(this.record.getStatus());
			this.statusText.setTextColor(getResources().getColor(R.color.recommend_datail_succ));
		}
		else if (status.contains(this.failedStatus))
		{
			this.statusIcon.setImageResource(R.drawable.rec_fail);
			this.statusText.setText(this.record.getStatus());
			this.statusText.setTextColor(getResources().getColor(R.color.recommend_datail_fail));
		}
		else {
			if ((status.contains(this.recommendStatus)) || (status.contains(this.processingStatus)) || (status.contains(this.pendingStatus)))
			{
				this.statusIcon.setImageResource(R.drawable.rec_doing);
				this.statusText.setText(this.record.getStatus());
				this.statusText.setTextColor(getResources().getColor(R.color.recommend_datail_doing));
			}
		}
	}

	private void initViews(){
		initTitle(this.title);
		this.record = ((RecommendRecord)getIntent().getSerializableExtra("data"));
		// Returning here leaves the progress bar visible and the content hidden.
		if (this.record == null){
			return;
		}
		// The blank check comes first, so contains is never called on a missing status.
		if (InputValidator.isNotBlankString(this.record.getStatus())){
			updateStatus(this.record.getStatus());
			// The failure reason shows only when the status contains the failed label and a reason
			// is present.
			if ((this.record.getStatus().contains(this.failedStatus)) && (InputValidator.isNotBlankString(this.record.getFailReason()))){
				failReasonText.setText("失败原因："+(this.record.getFailReason()));
				failReasonText.setVisibility(View.VISIBLE);
			}
		}
		// The phone number is written to both the top and bottom rows.
		if (InputValidator.isNotBlankString(this.record.getPhone())){
			this.phoneText.setText("用户手机号码："+(this.record.getPhone()));
			this.phoneTextBottom.setText("用户手机号码："+(this.record.getPhone()));
		}
		if (InputValidator.isNotBlankString(this.record.getProductName())){
			this.productNameText.setText("产品名称："+(this.record.getProductName()));
			this.productNameTextBottom.setText("产品名称："+(this.record.getProductName()));
		}
		if (InputValidator.isNotBlankString(this.record.getPrice())){
			this.priceText.setText("产品价格："+(this.record.getPrice()));
		}
		if (InputValidator.isNotBlankString(this.record.getCommission())){
			this.commissionText.setText("产品预计佣金："+(this.record.getCommission()));
		}
		if (InputValidator.isNotBlankString(this.record.getChannel())){
			this.channelText.setText("推荐渠道："+(this.record.getChannel()));
		}
		if (InputValidator.isNotBlankString(this.record.getRecommendType())){
			// type codes: 0 zero-send, 2 verification code, 3 SMS
			if ("0".equals(this.record.getRecommendType().trim()))
				this.methodText.setText("推荐方式：零下发");
			else if ("2".equals(this.record.getRecommendType().trim())){
				this.methodText.setText("推荐方式：验证码推荐");
			}
			else if ("3".equals(this.record.getRecommendType().trim())){
				this.methodText.setText("推荐方式：短信推荐");
			}
			else{
				// Any other code is shown raw after trimming; for example, " 5 " shows as "5".
				this.methodText.setText("推荐方式："+(this.record.getRecommendType().trim()));
			}
		}
		if (InputValidator.isNotBlankString(this.record.getRecommendTime())){
			this.recommendTimeText.setText("推荐时间："+(this.record.getRecommendTime()));
		}
		if (InputValidator.isNotBlankString(this.record.getOrderTime())){
			this.orderTimeText.setText("订购时间："+(this.record.getOrderTime()));
		}
		// Reached for every non-null record, even when all its fields were blank.
		this.progressBar.setVisibility(View.GONE);
		this.contentScroll.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommenddetail);
		ViewUtils.inject(this);
		initViews();
	}
}
