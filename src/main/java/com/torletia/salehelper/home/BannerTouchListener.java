package com.torletia.salehelper.home;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener
{
	final HomeFragment fragment;

	BannerTouchListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	// Pauses the banner auto-scroll while touched and resumes it on release.
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
		// Clearing autoScrolling marks the scroll as paused by touch.
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (this.fragment.scrollHandler.hasMessages(this.fragment.scrollMessageWhat))
			{
				this.fragment.autoScrolling = false;
				this.fragment.scrollHandler.removeMessages(this.fragment.scrollMessageWhat);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Scrolling restarts after 5000 ms only if nothing is queued and there is more than
			// one banner.
			if ((!this.fragment.scrollHandler.hasMessages(this.fragment.scrollMessageWhat)) && (!this.fragment.autoScrolling) && (this.fragment.bannerViews.length > 1))
				this.fragment.scrollHandler.sendEmptyMessageDelayed(this.fragment.scrollMessageWhat, 5000L);
			break;
		default:
			break;
		}
		// Not consuming the event lets the pager still handle the swipe.
		return false;
	}
}
