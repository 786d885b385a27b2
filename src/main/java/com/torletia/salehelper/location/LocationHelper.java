package com.torletia.salehelper.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.a_2;
import com.amap.api.location.c;
import com.amap.api.location.d;
import com.torletia.salehelper.task.DataCallback;

/**
 * 地理位置獲取
 * 
 */
public class LocationHelper {

	/**			定位管理器 */
	public static a_2 client = null;
	
	/**			定位参数对象 */
	public static c option = null;
	
	/**			位置监听回调 */
	public static DataCallback callback;
	
	/**			定位超时处理 */
	public static Handler timeoutHandler =  new TimeoutHandler();
	
	/**
	 * 开始获取地理位置对象
	 *
	 * @param context 应用程序上下文对象
	 * @param timeout 超时时间（毫秒）
	 * @param dataCallback 地理位置回调接口
	 */
	public static void start(Context context, int timeout, DataCallback dataCallback) {
		
		// 设置回调事件
		callback = dataCallback;
		
		// 获取地理位置管理器
		client = new a_2(context.getApplicationContext());
		
		// 设置定位监听对象
		client.a(new AmapLocationListener());
		
		// 设置定位参数
		option = new c();
		// 设置定位模式为低功耗模式
		option.a(d.Battery_Saving);
		
		option.c(true);
		
		option.b(false);
		
		option.d(true);
		
		option.a(false);
		
		option.a(2000);
		
		// 设置定位参数
		client.a(option);
		
		// 启动定位
		client.a();
		
		// 启动超时倒计时
		timeoutHandler.sendMessageDelayed(Message.obtain(timeoutHandler, 0), timeout);
	}
	
}
