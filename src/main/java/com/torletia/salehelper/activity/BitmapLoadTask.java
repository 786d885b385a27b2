/*
 * Downloads the first screenshot of an app detail off the UI thread and uses its size to pick one
 * width and height shared by every screenshot view. It then builds one ImageView per image and
 * hands each URL to the BitmapUtils loader. doInBackground runs loadBitmap, and onPostExecute
 * passes the result to showImages on the UI thread, so the size is settled before any view is
 * added. The size is written into the activity's imageMaxWidth and imageHeight, and the views go
 * into its tagContainer before setTagClickListeners runs.
 */
package com.torletia.salehelper.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.torletia.salehelper.R;
import com.torletia.salehelper.model.AppDetail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class BitmapLoadTask extends AsyncTask {
    BitmapLoadTask(AppDetailActivity activity, AppDetail detail, int padding, BitmapUtils imageLoader) {
        this.activity = activity;
        this.detail = detail;
        this.padding = padding;
        this.imageLoader = imageLoader;
    }

    /**
     * The catch covers every Exception, so a failed first-image lookup, connection or decode
     * returns null instead of throwing. That null makes showImages fall back to wrap-content
     * sizing.
     */
    protected Bitmap loadBitmap(Void... params) {
        Bitmap bitmap;
        InputStream inputStream;

        try {
            URL url = new URL(this.detail.getImages().get(0).url);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    protected void showImages(Bitmap bitmap) {
        // The first image decides the size of all image views
        if(bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // imageMaxWidth must already hold the widest allowed size. A wider bitmap is scaled
            // down keeping its aspect ratio: 1080x1920 with a max width of 540 gives 1920*540/1080
            // = 960, truncated by integer division. A narrower bitmap keeps its own size and also
            // lowers imageMaxWidth to its width.
            if(width > this.activity.imageMaxWidth) {
                this.activity.imageHeight = height * this.activity.imageMaxWidth / width;
            } else {
                this.activity.imageHeight = height;
                this.activity.imageMaxWidth = width;
            }
        } else {
            // -2 is the value of LayoutParams.WRAP_CONTENT, so each view sizes to its own content
            // when the first image could not be loaded.
            this.activity.imageMaxWidth = -2;
            this.activity.imageHeight = -2;
        }

        LinearLayout.LayoutParams layoutParams;
        for(int i = 0; i < this.detail.getImages().size(); ++i) {
            ImageView imageView = new ImageView(this.activity);
            layoutParams = new LinearLayout.LayoutParams(this.activity.imageMaxWidth, this.activity.imageHeight);
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(this.padding, this.padding, this.padding, this.padding);
            this.imageLoader.configDefaultLoadFailedImage(R.drawable.failed);
            this.imageLoader.configDefaultLoadingImage(R.drawable.loading);
            if(this.detail.getImages().get(i).url.contains("http://")
                    || this.detail.getImages().get(i).url.contains("https://")) {
                this.imageLoader.display(imageView, this.detail.getImages().get(i).url);
            } else {
                this.imageLoader.display(imageView, "http://203.0.113.10/MMS/" + this.detail.getImages().get(i).url);
            }

            // The index tag identifies which image was tapped; ImageClickListener casts
            // view.getTag() to Integer to open the gallery at that position.
            imageView.setTag(Integer.valueOf(i));
            this.activity.tagContainer.addView(imageView);
        }

        this.activity.setTagClickListeners();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadBitmap((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showImages((Bitmap)result);
    }

    final AppDetailActivity activity;
    private final AppDetail detail;
    private final int padding;
    private final BitmapUtils imageLoader;
}
