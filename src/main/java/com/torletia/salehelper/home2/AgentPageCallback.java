/*
 * Receives the login result for AgentOwnerPage. On success it rebuilds agentUrl from the
 * now-current session key and loads it; on failure it hides the page and progress bar and shows
 * the retry layout.
 */
package com.torletia.salehelper.home2;

import android.view.View;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;

class AgentPageCallback implements Callback
{
	final AgentOwnerPage owner;

	AgentPageCallback(AgentOwnerPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data)
	{
		reloadPage((String) data);
	}

	public void reloadPage(String data)
	{
		this.owner.agentUrl = "http://203.0.113.10/MMS/app/appHighcharts!agentOwnerserMain.do?sessionkey="
				+ AppConstants.sessionKey;
		this.owner.webView.loadUrl(this.owner.agentUrl);
	}

	@Override
	public void onFailure(String statusCode, String message)
	{
		this.owner.webView.setVisibility(View.GONE);
		this.owner.progressBar.setVisibility(View.GONE);
		this.owner.retryLayout.setVisibility(View.VISIBLE);
	}
}
