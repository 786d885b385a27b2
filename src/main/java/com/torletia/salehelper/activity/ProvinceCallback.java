/*
 * Handles the province-list request for the location screen. On success it stores the list,
 * attaches a new ProvinceAdapter to the grid and shows the root layout. On failure it shows a
 * status view.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import java.util.List;

import com.torletia.salehelper.api.Callback;

/**
 * 请求网络数据回调接口
 * 
 */
class ProvinceCallback implements Callback {

	final LocationActivity activity;
	
	ProvinceCallback(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		showProvinces((List) result);
	}
	
	/**
	 * 请求数据失败回调
	 * 
	 * @param errorCode 错误码
	 * @param errorMessage 错误描述
	 */
	@Override
	public void onFailure(String errorCode, String errorMessage) {
		activity.progressDialog.dismiss();
		// Error code 0010001 selects status type 1 and any other code selects type 2. errorCode
		// must not be null, or this equals call throws.
		if (errorCode.equals("0010001")) {
			activity.showStatusView("选择省份", 1, 0, 0, 0, activity);
		} else {
			activity.showStatusView("选择省份", 2, 0, 0, 0,
					activity);
		}
	}

	/**
	 * 更新页面数据
	 * 
	 * @param result 网络请求的结果数据
	 */
	public void showProvinces(List result) {
		activity.progressDialog.dismiss();
		
		// 保存省份列表数据
		activity.locations = result;
		
		// 加载省份列表数据，并更新显示到界面上
		final ProvinceAdapter adapter = new ProvinceAdapter(activity);
		activity.gridView.setAdapter(adapter);
		activity.loadingLayout.setVisibility(View.VISIBLE);

		// 显示省份列表界面
		activity.setContentView(activity.rootView);
	}
	
}
