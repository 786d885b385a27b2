/*
 * Swaps a row's icon to its pressed image when a touch goes down, and back to the normal image
 * when the touch lifts or is cancelled.
 */
package com.torletia.salehelper.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torletia.salehelper.R;

/**
 * 按钮触摸事件
 */
class ButtonTouchListener implements View.OnTouchListener {
	private final ImageView iconImgView;
	 ButtonTouchListener(ImageView iconImgView){this.iconImgView=iconImgView;}
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:iconImgView.setImageResource(R.drawable.b_mc_incon_icon_pressed);break;
		case MotionEvent.ACTION_CANCEL:iconImgView.setImageResource(R.drawable.b_mc_incon_icon);break;
		case MotionEvent.ACTION_UP:iconImgView.setImageResource(R.drawable.b_mc_incon_icon);break;
		}
		// Returning false leaves the event unconsumed, so the view's click listener still fires.
		return false;
	}
	
}
