/*
 * Receives the result of a location lookup. When a province name comes back, it stores that
 * province's code on the location screen and shows the province and city on the confirm button.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.model.LocationInfo;
import com.torletia.salehelper.task.LocationCallback;
import com.torletia.salehelper.dialog.ProvinceCodes;

/**
 * 城市地理位置检测监听器
 * 
 */
class CityLocationListener implements LocationCallback {
	
	final LocationActivity activity;
	
	CityLocationListener(LocationActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 地理位置检测完毕
	 * 
	 * @param result 地理位置检测结果
	 */
	@Override
	public void onResult(LocationInfo result) {
		// A failed fix (error code) arrives with no names and leaves the confirm button as it is.
		if (result != null && result.province != null) {
			String provinceName = result.province;
			activity.alias = ProvinceCodes.findProvinceCode(provinceName);
			// If city is null, Java string concatenation puts the word null inside the brackets.
			activity.confirmButton.setText(provinceName + "(" + result.city + ")");
		}
	}
	
}
