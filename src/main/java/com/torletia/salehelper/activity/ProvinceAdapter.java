/*
 * Lists the provinces held in the location screen's locations list, one text cell per entry. Each
 * cell's click is handled by an AliasItemClickListener created with this adapter and the row
 * position.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;

/**
 * 省份数据适配器
 * 
 */
class ProvinceAdapter extends BaseAdapter {

	/**		省份列表所在的Activity */
	final LocationActivity activity; 
	
	ProvinceAdapter(LocationActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 返回列表数据的数量
	 */
	@Override
	public int getCount() {
		return activity.locations.size();
	}

	/**
	 * 获取指定位置的数据项
	 * 
	 * @param position 数据项下标位置
	 */
	@Override
	public Object getItem(int position) {
		return activity.locations.get(position);
	}

	/**
	 * 获取指定位置数据项的ID
	 * 
	 * @param position 数据项下标位置
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取指定位置数据项的显示视图
	 * 
	 * @param position 数据项下标位置
	 * @param convertView 视图对象
	 * @param parent 父容器视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// 视图对象不存在时加载列表项布局
		if (convertView == null) {
			convertView = View.inflate(activity.context, R.layout.ui_location_item_container, null);
		}
		
		// 获取省份列表项视图组件
		TextView provinceText = (TextView) convertView.findViewById(R.id.item_1);
		provinceText.setText(activity.locations.get(position).getName());
		// A new listener is attached on every getView call, replacing the one left on a recycled
		// cell, so a click always carries the row's current position.
		provinceText.setOnClickListener(new AliasItemClickListener(this, position));;
		
		// 返回列表项的视图对象
		return convertView;
	}

}
