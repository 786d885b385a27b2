// Stands in for xUtils 2 com.lidroid.xutils.bitmap.PauseOnScrollListener (replacement written from
// the callers): holds back the BitmapUtils loads while the list scrolls or flings, as configured.
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final BitmapUtils taskHandler;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(BitmapUtils taskHandler, boolean pauseOnScroll, boolean pauseOnFling) {
        this.taskHandler = taskHandler;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case SCROLL_STATE_IDLE:
            taskHandler.resumeTasks();
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
            if (pauseOnScroll)
                taskHandler.pauseTasks();
            break;
        case SCROLL_STATE_FLING:
            if (pauseOnFling)
                taskHandler.pauseTasks();
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
