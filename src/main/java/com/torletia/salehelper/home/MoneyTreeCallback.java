/*
 * Handles the product category request result for HomeFragment. On success it decides whether to
 * rebuild the category pages or keep the ones shown. On failure it either shows the retry view or
 * rebuilds the categories from the cached "moneytree" JSON in shared preferences, but only when
 * nothing is shown yet. Success and failure both count once toward finishing the fragment's
 * pull-to-refresh.
 */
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
		// With a session key and fromUser true, the error shows at once. Otherwise the cache is
		// used only when productsCache is empty, so categories already shown stay in place.
		if (InputValidator.hasText(AppConstants.sessionKey) && fromUser) {
			fragment.showProductError();
		} else if (fragment.productsCache.size() == 0) {
			try {
				SharedPreferences prefs = Utils.getPreferences(this.fragment
						.getActivity());
				String contents = prefs.getString("moneytree", "");
				JSONObject obj = new JSONObject(contents);
				String resultCode = obj.getString("resultCode");
				// Unparseable contents or a missing resultCode throws before this check and lands
				// in the catch, which shows the error view.
				if (!InputValidator.hasText(contents)) {
					fragment.showProductError();
				} else if ("0".equals(resultCode)) {
					List result = new ArrayList();
					JSONArray arr = obj.getJSONArray("Item");
					for (int i = 0; i < arr.length(); i++) {
						JSONObject item = (JSONObject) arr.opt(i);
						CategoryItem category = new CategoryItem();
						category.id = item.getString("id");
						category.imageUrl = item.getString("imageUrl");
						category.name = item.getString("name");
						category.type = item.getString("type");
						category.description = item.getString("description");
						category.webUrl = item.optString("url");						
						ArrayList children=new ArrayList();
						// Every category needs a "typeProductTree" array, and every child needs
						// five string fields. Only url is optional through optString. Any missing
						// field throws and discards the whole cache.
						JSONArray childArray=item.getJSONArray("typeProductTree");
						for(int j=0;j<childArray.length();j++){
							JSONObject childJson=(JSONObject) childArray.opt(j);
							SubCategoryItem child = new SubCategoryItem();
							child.id =childJson.getString("id");
							child.imageUrl =childJson.getString("imageUrl");
							child.name =childJson.getString("name");
							child.type =childJson.getString("type");
							child.description =childJson.getString("description");
							children.add(child);
						}
						category.setChildren(children);
						result.add(category);
					}

					// Storing the cached text in lastTitle makes it differ from lastArea, so the
					// next successful request replaces these categories.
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

	public void applyProducts(List categories) {
		fragment.finishRefreshIfDone();
		// A new list replaces the shown categories only when lastArea differs from lastTitle;
		// copying lastArea into lastTitle makes later equal results keep the old data. In that
		// case the pager stays visible only if recommendList holds earlier categories.
		if (!AppConstants.lastArea.equals(AppConstants.lastTitle)) {
			AppConstants.lastTitle = AppConstants.lastArea;
			fragment.setProducts(categories);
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
