/*
 * Shows a full-screen dialog that pages through images in a ViewPager, with a counter such as 2/5.
 * show builds one ImageView per URL, loads each with BitmapUtils, and stores the views, pager,
 * counter and total in static fields. Each call overwrites those fields, so only the latest
 * gallery's state is kept.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.torletia.salehelper.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryDialog {
	static ViewPager pager;
	static List images;
	static TextView counterView;
	static int total;

	/***
	 * 弹出图片放大预览窗口.
	 */
	public static void show(Context context,
			List imageUrls, int index) {
		total = imageUrls.size();
		View v = View.inflate(context, R.layout.b_mc_image_gallery, null);
		final Dialog dialog = new Dialog(context,
				R.style.Theme_LapsedDialog);
		BitmapUtils loader = new BitmapUtils(
				context);

		images = new ArrayList();
		for (int i = 0; i < imageUrls.size(); i++) {
			ImageView img = new ImageView(context);
			// Tapping any image dismisses the dialog.
			img.setOnClickListener(new DialogDismissListener(dialog));
			loader.configDefaultLoadFailedImage(R.drawable.placeholdericon);
			if(((String) imageUrls.get(i)).contains("http://")
					|| ((String) imageUrls.get(i)).contains("https://")){
				loader.display(img, 
						(String) imageUrls.get(i));
			}else{
				loader.display(img, 
						"http://203.0.113.10/MMS/" + imageUrls.get(i));
			}
			images.add(img);
		}

		ImageView closeBtn = (ImageView) v
				.findViewById(R.id.imagegallery_btn_close);
		counterView = (TextView) v.findViewById(R.id.tv_image_counter);

		pager = (ViewPager) v.findViewById(R.id.pager_image_gallery);

		closeBtn.setOnClickListener(new DismissListener(dialog));
		pager.setAdapter(new ImagePagerAdapter());
		// An index of 0, or one outside 0..total-1, shows the first page. For example, index 2
		// with 5 images opens the third image and shows 3/5.
		if (index > 0 && index < total) {
			pager.setCurrentItem(index);
			counterView.setText((index + 1) + "/" + total);
		} else {
			counterView.setText("1/" + total);
		}

		pager.setOnPageChangeListener(new PageIndicatorListener());

		dialog.setContentView(v);

		dialog.getWindow().setGravity(Gravity.FILL);
		dialog.setCanceledOnTouchOutside(false);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(wl);

		// The window is then sized to the full display width and height in pixels.
		WindowManager.LayoutParams wsl=window.getAttributes();
		WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
		wsl.height=height;
		wsl.width=width;
		window.setAttributes(wsl);
		
		dialog.show();
	}
}
