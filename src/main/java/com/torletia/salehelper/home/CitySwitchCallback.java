/*
 * Completes a city switch for HomeFragment. On success it stores the chosen city name under the
 * "alias" preference, closes the dialog, has MainActivity refresh everything and shows the city's
 * province in rankTitle. On failure it closes the dialog and shows a toast.
 */
package com.torletia.salehelper.home;

import android.app.Dialog;

import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.dialog.Utils;

class CitySwitchCallback implements Callback
{
	final HomeFragment fragment;
	private final String cityName;
	private final Dialog dialog;

	CitySwitchCallback(HomeFragment fragment, String cityName, Dialog dialog)
	{
		this.fragment = fragment;
		this.cityName = cityName;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object result)
	{
		switchCity((String)result);
	}

	public void switchCity(String result)
	{
		// commit saves before returning, so the stored alias is in place before refreshAll runs.
		Utils.getPreferences(this.fragment.getActivity()).edit().putString("alias", this.cityName).commit();
		this.dialog.dismiss();
		((MainActivity)this.fragment.getActivity()).refreshAll();
		String provinceName = ProvinceCodes.findProvinceName(this.cityName);
		this.fragment.rankTitle.setText(new StringBuilder(String.valueOf(provinceName)).append(" >").toString());
	}

	@Override
	public void onFailure(String errorCode, String errorMessage)
	{
		this.dialog.dismiss();
		ToastUtil.show(this.fragment.getActivity(), "切换城市失败...");
	}
}
