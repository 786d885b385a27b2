/*
 * Routes a charge summary to MyRecommendPhoneChargeActivity. No records and hasData still false
 * goes to showEmpty; every other summary goes to showResult. A failure hands just the error code
 * to showError.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.AddedValueSummary;

   class RecommendPhoneChargeCallback implements Callback{
   	
		final MyRecommendPhoneChargeActivity activity;

		 RecommendPhoneChargeCallback(
				MyRecommendPhoneChargeActivity activity) {
			this.activity = activity;
		}
	public void handleResult(AddedValueSummary result){
		if (result.getRecords().size() == 0 && !activity.hasData) {
			activity.showEmpty(result);
		} else {
			activity.showResult(result);
		}
	}
		@Override
		public void onSuccess(Object result) {
			handleResult((AddedValueSummary) result);
		}

		@Override
		public void onFailure(String errorCode, String errorMessage) {
			activity.showError(errorCode);
		}
		
	}
