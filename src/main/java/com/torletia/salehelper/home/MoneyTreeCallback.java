package com.torletia.salehelper.home;

import android.content.SharedPreferences;
import android.view.View;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.CategoryItem;
import com.torletia.salehelper.model.SubCategoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of the category tree load. fromUser is true for reload and false for refresh and retry.
 */
class MoneyTreeCallback implements Callback {
	final HomeFragment fragment;
	private final boolean fromUser;

	MoneyTreeCallback(HomeFragment fragment, boolean fromUser) {
		this.fragment = fragment;
		this.fromUser = fromUser;
	}

	@Override
	public void onSuccess(Object result) {
		applyProducts((List) result);
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		fragment.finishRefreshIfDone();
		if (InputValidator.hasText(AppConstants.phoneNumber) && fromUser) {
			fragment.showProductError();
		} else if (fragment.productsCache.size() == 0) {
			try {
				SharedPreferences prefs = Utils.getPreferences(this.fragment
						.getActivity());
				String contents = prefs.getString("moneytree", "");
				JSONObject obj = new JSONObject(contents);
				String resultCode = obj.getString("resultCode");
				if (!InputValidator.hasText(contents)) {
					fragment.showProductError();
				} else if ("0".equals(resultCode)) {
					List result = new ArrayList();
					JSONArray arr = obj.getJSONArray("Item");
					for (int i = 0; i < arr.length(); i++) {
						JSONObject item = (JSONObject) arr.opt(i);
						CategoryItem g = new CategoryItem();
						g.id = item.getString("id");
						g.imageUrl = item.getString("imageUrl");
						g.name = item.getString("name");
						g.type = item.getString("type");
						g.description = item.getString("description");
						g.webUrl = item.optString("url");						
						ArrayList typeProduct=new ArrayList();
						JSONArray items=item.getJSONArray("typeProductTree");
						for(int j=0;j<items.length();j++){
							JSONObject obj1=(JSONObject) items.opt(j);
							SubCategoryItem item2 = new SubCategoryItem();
							item2.id =obj1.getString("id");
							item2.imageUrl =obj1.getString("imageUrl");
							item2.name =obj1.getString("name");
							item2.type =obj1.getString("type");
							item2.description =obj1.getString("description");
							typeProduct.add(item2);
						}
						g.setChildren(typeProduct);
						result.add(g);
					}

					// Storing the raw JSON makes lastArea differ on the next success, so those
					// results are drawn.
					AppConstants.lastTitle = contents;

					fragment.setProducts(result);
				} else {
					fragment.showProductError();
				}
			} catch (Exception e) {
				fragment.showProductError();
			}
		}
	}

	/**
	 * Redraws only when lastArea differs from lastTitle, then makes them equal. Otherwise the
	 * existing pages stay and only the loading state is cleared.
	 */
	public void applyProducts(List g) {
		fragment.finishRefreshIfDone();
		if (!AppConstants.lastArea.equals(AppConstants.lastTitle)) {
			AppConstants.lastTitle = AppConstants.lastArea;
			fragment.setProducts(g);
		} else {
			fragment.productProgress.setVisibility(View.GONE);
			fragment.productRetry.setVisibility(View.GONE);
			if(fragment.recommendList.size()==0){
				fragment.productPager.setVisibility(View.GONE);
			}else{
			fragment.productPager.setVisibility(View.VISIBLE);
			}//旧数据
		}
	}
}
