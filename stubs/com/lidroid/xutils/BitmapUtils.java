// Stands in for xUtils 2 com.lidroid.xutils.BitmapUtils (replacement written from the callers).
// display() shows the loading image at once, loads the URL with HttpURLConnection on a background
// thread, decodes it with BitmapFactory and puts it into the view on the main thread, or the
// failure image when that fails. An ImageView gets the image, any other view its background.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapUtils {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "BitmapUtils");
                    t.setDaemon(true);
                    return t;
                }
            });
    /** The latest load asked for each view; an older load that finishes later is dropped. */
    private final Map<View, Object> currentLoads = new WeakHashMap<View, Object>();
    private final Object pauseLock = new Object();
    private boolean paused;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public BitmapUtils configThreadPoolSize(int threadPoolSize) {
        if (threadPoolSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(threadPoolSize);
            executor.setCorePoolSize(threadPoolSize);
        } else {
            executor.setCorePoolSize(threadPoolSize);
            executor.setMaximumPoolSize(threadPoolSize);
        }
        return this;
    }

    public void display(final View container, final String uri) {
        if (container == null)
            return;
        final int failedImage = loadFailedImage;
        final Object load = new Object();
        currentLoads.put(container, load);
        if (TextUtils.isEmpty(uri)) {
            show(container, null, failedImage);
            return;
        }
        show(container, null, loadingImage);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                waitWhilePaused();
                final Bitmap bitmap = load(uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentLoads.get(container) == load)
                            show(container, bitmap, failedImage);
                    }
                });
            }
        });
    }

    /** Holds back loads that have not started yet (PauseOnScrollListener, while the list flings). */
    public void pauseTasks() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeTasks() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    private void waitWhilePaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static Bitmap load(String uri) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() >= 300)
                return null;
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Shows the bitmap, or else the resource resId (nothing when 0). */
    @SuppressWarnings("deprecation")
    private void show(View container, Bitmap bitmap, int resId) {
        if (container instanceof ImageView) {
            ImageView imageView = (ImageView) container;
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else if (resId != 0)
                imageView.setImageResource(resId);
            else
                imageView.setImageDrawable(null);
        } else {
            if (bitmap != null)
                container.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
            else if (resId != 0)
                container.setBackgroundResource(resId);
            else
                container.setBackgroundDrawable(null);
        }
    }
}
