/*
 * Bank account form with two list choosers. onCreate creates the bank and city lists, sets the
 * layout and injects views. It then builds both choosers and their load callbacks before wiring
 * the rows and filling fields from "comm". Tapping a row opens its chooser and starts a fresh
 * MmsApi load into it. Save checks all five inputs, shows the loading dialog and sends the account
 * through modifyAccount with a ModifyBankCallback.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.AliasItem;
import com.torletia.salehelper.model.CommAccountInfo;
import com.torletia.salehelper.model.BankItem;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits the bank payout account passed in as "comm": holder, bank, bank city, branch and
 * account number. A successful save returns 1000 to CommissionAccountActivity.
 */
public class ModifyBankActivity extends BaseActivity {

	@ViewInject(R.id.title_bar)
	private CustomTitle titleBar;
	@ViewInject(R.id.bankusername_edt)
	private EditText holderInput;
	@ViewInject(R.id.bankname_tv)
	TextView aliasText;
	@ViewInject(R.id.bankaddress_tv)
	TextView bankText;
	@ViewInject(R.id.branch_bankname_edt)
	private EditText branchInput;
	@ViewInject(R.id.banknumber_tv)
	private EditText accountInput;
	@ViewInject(R.id.submit_button)
	private TextView saveButton;

	/**
	 * The supported banks and the chosen bank's id.
	 */
	List<AliasItem> aliasList;
	/**
	 * Sent as the bank argument of modifyAccount. In this class only initViews sets it, from an
	 * existing account.
	 */
	String aliasId;
	/**
	 * The bank cities and the chosen city's id. The helpers call them bank items.
	 */
	List<BankItem> bankList;
	/**
	 * Sent to modifyAccount after the record id. For a new account it starts null, because
	 * initViews sets it only when editing.
	 */
	String bankId;

	/**
	 * Bank chooser.
	 */
	Dialog listDialog;
	/**
	 * City chooser.
	 */
	Dialog pickerDialog;
	Dialog progressDialog;

	private CommAccountInfo comm;
	/**
	 * Both callbacks are built once in initDialogs and reused for every load of their chooser.
	 */
	private ModifyBankRefreshCallback bankLoadCallback;
	private BankListLoadCallback cityLoadCallback;

	private Dialog buildSelectDialog(View view, String title, View.OnClickListener cancelListener) {
		((TextView) view.findViewById(R.id.tv_bank_title)).setText(title);
		view.findViewById(R.id.tv_bank_cancel).setOnClickListener(cancelListener);
		Dialog dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * Both choosers use bank_select: a spinner and a prompt until their list arrives. Rows select
	 * on tap and close the chooser.
	 */
	private void initDialogs() {
		// Each chooser gets its own inflated view, since a view can sit in only one dialog at a
		// time.
		View bankView = View.inflate(this, R.layout.bank_select, null);
		ListView bankListView = (ListView) bankView.findViewById(R.id.lv_bank_select);
		BankListAdapter bankAdapter = new BankListAdapter(this);
		bankListView.setAdapter(bankAdapter);
		listDialog = buildSelectDialog(bankView, "选择开户银行", new ModifyBankCancelListener(this));
		// The callback receives this chooser's spinner, prompt image, list and adapter, so a bank
		// reply fills only this dialog.
		bankLoadCallback = new ModifyBankRefreshCallback(this,
				(ProgressBar) bankView.findViewById(R.id.pb_bank),
				(ImageView) bankView.findViewById(R.id.iv_bank), bankListView, bankAdapter);

		View cityView = View.inflate(this, R.layout.bank_select, null);
		ListView cityListView = (ListView) cityView.findViewById(R.id.lv_bank_select);
		BankPickerAdapter cityAdapter = new BankPickerAdapter(this);
		cityListView.setAdapter(cityAdapter);
		pickerDialog = buildSelectDialog(cityView, "选择开户城市", new BankPickerCancelListener(this));
		cityLoadCallback = new BankListLoadCallback(this,
				(ProgressBar) cityView.findViewById(R.id.pb_bank),
				(ImageView) cityView.findViewById(R.id.iv_bank), cityListView, cityAdapter);
	}

	/**
	 * Opens the bank chooser and loads the supported banks into it. The bank row's
	 * BankDialogClickListener calls it.
	 */
	void confirmListDialog() {
		listDialog.show();
		// The dialog is shown first so the spinner is visible during the request. Every open asks
		// again, even if the banks were already loaded.
		MmsApi.getInstance().getSupportBanks(this, bankLoadCallback);
	}

	/**
	 * Opens the city chooser and loads the bank cities into it. The city row's
	 * BankPickerConfirmListener calls it.
	 */
	void confirmPickerDialog() {
		pickerDialog.show();
		MmsApi.getInstance().getBankCities(this, cityLoadCallback);
	}

	private void initViews() {
		initTitle(titleBar);
		// comm must be present or getBankId throws. A blank bank id means a new account: every
		// field stays empty, and aliasId and bankId stay null.
		comm = (CommAccountInfo) getIntent().getSerializableExtra("comm");
		// An existing bank account is shown for editing. The holder is stored URL-encoded.
		if (InputValidator.isNotBlankString(comm.getBankId())) {
			holderInput.setText(Utils.urlDecode(comm.getAccountName()));
			// Unlike the holder, these values are shown as stored, without decoding.
			aliasText.setText(comm.getOpenBankName());
			aliasId = comm.getBankId();
			bankText.setText(comm.getCityName());
			bankId = comm.getCityId();
			branchInput.setText(comm.getBranchbankName());
			accountInput.setText(comm.getAccountNumber());
		}
	}

	private void bindListeners() {
		aliasText.setOnClickListener(new BankDialogClickListener(this));
		bankText.setOnClickListener(new BankPickerConfirmListener(this));
		saveButton.setOnClickListener(this);
	}

	private boolean isInputValid() {
		// The checks run left to right and stop at the first failure. Bank and city are read from
		// TextViews, not from edit fields.
		return InputValidator.validateNotEmpty(holderInput)
				&& InputValidator.validateTextViewNotEmpty(aliasText)
				&& InputValidator.validateTextViewNotEmpty(bankText)
				&& InputValidator.validateNotEmpty(branchInput)
				&& InputValidator.validateNotEmpty(accountInput);
	}

	/**
	 * The account's record id goes back with the save, so an existing account is replaced rather
	 * than added.
	 */
	private void submitAccount() {
		// Argument order is encoded holder, account number, bank id, branch, record id, city id,
		// then callback. Only the holder is URL-encoded.
		MmsApi.getInstance().modifyAccount(this,
				Utils.urlEncode(holderInput.getText().toString().trim()),
				accountInput.getText().toString().trim(), aliasId,
				branchInput.getText().toString().trim(), comm.getId(), bankId,
				new ModifyBankCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_button:
			if (isInputValid()) {
				progressDialog.show();
				submitAccount();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = super.loadingDialog;
		aliasList = new ArrayList<AliasItem>();
		bankList = new ArrayList<BankItem>();
		setContentView(R.layout.activity_modifybank);
		ViewUtils.inject(this);
		// The choosers and their callbacks exist before the rows become clickable, so
		// confirmListDialog and confirmPickerDialog never meet null dialogs or callbacks.
		initDialogs();
		bindListeners();
		initViews();
	}
}
