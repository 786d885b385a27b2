/*
 * Delivers the recommendation statistics to HomeFragment. Success stores the stats and refreshes
 * the grid; failure tries the cached report. Both paths count once toward finishing a refresh.
 */
package com.torletia.salehelper.home;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.RecommendStats;

class RecommendStatsCallback implements Callback {
	final HomeFragment fragment;

	RecommendStatsCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void applyStats(RecommendStats report) {
		fragment.finishRefreshIfDone();
		fragment.recommendStats = report;

		fragment.menuAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(Object result) {
		applyStats((RecommendStats) result);
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		this.fragment.applyReportData(errorCode, errorMessage);
		this.fragment.finishRefreshIfDone();
	}
}
