/*
 * Finishes a lookup started by LocationHelper on the first non-null AMap update. It keeps city and
 * province on success or logs the error code, leaving both null. It then cancels the timeout,
 * stops and destroys the shared client, and reports a LocationInfo to the stored callback.
 */
package com.torletia.salehelper.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torletia.salehelper.model.LocationInfo;

public class AmapLocationListener implements AMapLocationListener {

	/**			城市名称 */
	private String city;
	
	/**			省份名称 */
	private String province;
	
	/**
	 * 监听地理位置改变
	 * 
	 * @param location 地理位置
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		
		if (location != null) {
			if (location.getErrorCode() == 0) {
				city = location.getCity();
				province = location.getProvince();
			} else {
				// 输出定位错误信息
				Log.e("AmapError","location Error, ErrCode:"
						+ location.getErrorCode() + ", errInfo:"
						+ location.getErrorInfo());
			}
			
			// 移除超时消息并结束定位
			LocationHelper.timeoutHandler.removeMessages(0);
			LocationHelper.client.stopLocation();
			LocationHelper.client.onDestroy();
			
			// 根据定位回调城市和省份信息
			LocationHelper.callback.onResult(new LocationInfo(city, province));
		}
	}

}
