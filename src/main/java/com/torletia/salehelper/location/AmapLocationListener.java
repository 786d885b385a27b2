package com.torletia.salehelper.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.e;
import com.torletia.salehelper.model.AppMessage;

public class AmapLocationListener implements e {

	/**			城市名称 */
	private String city;
	
	/**			区县名称 */
	private String district;
	
	/**
	 * 监听地理位置改变
	 * 
	 * @param location 地理位置
	 */
	@Override
	public void a(AMapLocation location) {
		
		if (location != null) {
			if (location.b() == 0) {
				location.a();
				location.getLatitude();
				location.getLongitude();
				location.getAccuracy();
				city = location.e();
				location.d();
				district = location.f();
				location.g();
				location.h();
				location.k();
				location.l();
				location.i();
				location.j();
			} else {
				// 输出定位错误信息
				Log.e("AmapError","location Error, ErrCode:"
						+ location.b() + ", errInfo:"
						+ location.c());
			}
			
			// 移除超时消息并结束定位
			LocationHelper.timeoutHandler.removeMessages(0);
			LocationHelper.client.b();
			LocationHelper.client.e();
			
			// 根据定位回调城市和区县信息
			LocationHelper.callback.onResult(new AppMessage(city, district));
		}
	}

}
