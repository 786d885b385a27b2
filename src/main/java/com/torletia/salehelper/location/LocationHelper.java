/*
 * Runs a location lookup through shared static state. start stores the callback, builds a new AMap
 * client with a low-power, address-returning option, begins locating and posts a timeout message.
 * Whichever comes first, the listener's first update or the TimeoutHandler message, destroys the
 * client and calls callback.onResult.
 */
package com.torletia.salehelper.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.torletia.salehelper.task.LocationCallback;

/**
 * 地理位置獲取
 * 
 */
public class LocationHelper {

	/**			定位管理器 */
	public static AMapLocationClient client = null;
	
	/**			定位参数对象 */
	public static AMapLocationClientOption option = null;
	
	/**			位置监听回调 */
	public static LocationCallback callback;
	
	/**			定位超时处理 */
	public static Handler timeoutHandler =  new TimeoutHandler();
	
	/**
	 * 开始获取地理位置对象
	 *
	 * @param context 应用程序上下文对象
	 * @param timeout 超时时间（毫秒）
	 * @param locationCallback 地理位置回调接口
	 */
	public static void start(Context context, int timeout, LocationCallback locationCallback) {
		
		// 设置回调事件
		callback = locationCallback;
		
		// 获取地理位置管理器
		client = new AMapLocationClient(context.getApplicationContext());
		
		// 设置定位监听对象
		client.setLocationListener(new AmapLocationListener());
		
		// 设置定位参数
		option = new AMapLocationClientOption();
		// 设置定位模式为低功耗模式
		option.setLocationMode(AMapLocationMode.Battery_Saving);
		
		option.setNeedAddress(true);
		
		// Continuous locating is set with a 2000 ms interval, but AmapLocationListener stops and
		// destroys the client after its first update.
		option.setOnceLocation(false);
		
		option.setWifiActiveScan(true);
		
		option.setMockEnable(false);
		
		option.setInterval(2000);
		
		// 设置定位参数
		client.setLocationOption(option);
		
		// 启动定位
		client.startLocation();
		
		// 启动超时倒计时
		timeoutHandler.sendMessageDelayed(Message.obtain(timeoutHandler, 0), timeout);
	}
	
}
