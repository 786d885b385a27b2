/*
 * Shows commission records for one billing period. onCreate takes over the base class's loading
 * dialog, injects the views, sets the column labels, attaches the adapter and then calls
 * refreshData. refreshData asks MmsApi for the commission info of the current period and passes a
 * callback built with this activity. Tapping the charge button opens a year-month picker whose
 * listener also gets this activity. The period, the picked year and month, items and adapter are
 * package-private, so same-package helpers such as that callback and listener can reach them.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.YearMonthPicker;
import com.torletia.salehelper.model.ChargeRecord;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

public class MyCommPhoneChargeActivity extends BaseActivity{

	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.title)
	private CustomTitle title;

	@ViewInject(R.id.headerText)
	TextView headerText;
	@ViewInject(R.id.chargeButton)
	private TextView chargeButton;
	@ViewInject(R.id.period)
	private TextView periodLabel;
	@ViewInject(R.id.amount)
	private TextView amountLabel;
	@ViewInject(R.id.pay)
	private TextView payLabel;
	@ViewInject(R.id.commission)
	private TextView commissionLabel;
	
	/**
	 * Sent as it stands on the first request from onCreate, before any month has been picked.
	 */
	String period = "";
	/**
	 * Stays zero until a month is picked, and is passed as the picker's starting year.
	 */
	int pickedYear = 0;
	int pickedMonth = 0;

	List<ChargeRecord> items;
	CommPhoneChargeAdapter adapter;

	Dialog progressDialog;

	/**
	 * Shows the loading dialog, then requests the commission info for period. Both initial
	 * load and later reloads go through here.
	 */
	final void refreshData(){
		progressDialog.show();
		MmsApi.getInstance().getMyCommInfo(this, period, new CommPhoneChargeListCallback(this));
	}

	private void initViews(){
		initTitle(title);
		periodLabel.setText("账期");
		amountLabel.setText("充值金额");
		payLabel.setText("实际支付");
		commissionLabel.setText("营收佣金");
		// Routes the tap to this activity's onClick, which handles only this id itself after
		// calling super.
		chargeButton.setOnClickListener(this);
		items = new ArrayList();
		// The adapter is built with this activity rather than a list, and is set on listView,
		// which is non-null only because injection ran first.
		adapter = new CommPhoneChargeAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.chargeButton:
				// the picker starts from the currently selected values
				YearMonthPicker yearMonthPicker = new YearMonthPicker(new CommPhoneChargeMonthListener(this));
				yearMonthPicker.setInitialDate(this.pickedYear, this.pickedMonth);
				yearMonthPicker.show(this);
			// The chargeButton case has no return of its own and falls into default, which only
			// returns.
			default:
				return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the base class's loading dialog before refreshData runs, because refreshData calls
		// show() on it.
		this.progressDialog = this.loadingDialog;
		setContentView(R.layout.activity_mycommphonecharge);
		// Must come after setContentView, because injection looks up the @ViewInject ids in the
		// content view, and initViews needs those fields non-null.
		ViewUtils.inject(this);
		initViews();
		refreshData();
	}
}
