/*
 * Opens MainRecDetailActivity for a tapped record and passes the whole item as the Serializable
 * "data" extra. The cast throws at runtime if an item does not implement Serializable.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.activity.MainRecDetailActivity;

import java.io.Serializable;

class MainRecItemClickListener implements AdapterView.OnItemClickListener {
	final MainRecFragment fragment;

	MainRecItemClickListener(MainRecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.context, MainRecDetailActivity.class);
		intent.putExtra("data", (Serializable) fragment.items.get(position));
		fragment.context.startActivity(intent);
	}
}
