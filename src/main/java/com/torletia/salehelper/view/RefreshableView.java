/*
 * Builds pull-to-refresh on a vertical LinearLayout by moving a header's top margin in and out of
 * sight. onInterceptTouchEvent decides when a drag belongs to this view rather than to the
 * content; onTouchEvent then moves the header and steps the state from pull to release to
 * refreshing, and showState redraws the arrow, spinner and text for each state. While refreshing,
 * no drag is taken from the content until finishRefresh resets the state.
 */
package com.torletia.salehelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torletia.salehelper.R;

/**
 * Vertical container with a hidden refresh_top_item header above its content (the child from the
 * layout). Pulling down while the content is at its top shows the header; releasing once the
 * header is fully out calls the listener and keeps the header showing until finishRefresh.
 */
public class RefreshableView extends LinearLayout {

    /**
     * The three header states: being pulled, pulled far enough to refresh on release, and
     * refreshing.
     */
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private View header;
    private ImageView arrowView;
    private ProgressBar progressBar;
    private TextView hintText;
    /**
     * Measured once in the constructor; the hidden margin is its negative.
     */
    private int headerHeight;
    private int state = STATE_PULL;
    private int touchSlop;
    /**
     * Set on ACTION_DOWN by whichever touch method sees it; once this view intercepts a drag,
     * onTouchEvent gets the moves without a down, so it measures from the point the intercept
     * stored.
     */
    private float downX;
    private float downY;
    private RefreshListener refreshListener;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The system's minimum drag distance, so small jitter does not start a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, this, false);
        arrowView = (ImageView) header.findViewById(R.id.refresh_arrow);
        progressBar = (ProgressBar) header.findViewById(R.id.refresh_progress);
        hintText = (TextView) header.findViewById(R.id.refresh_text);
        // Measured with no size limit so its natural height is known before any layout pass.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative top margin of the full height puts the header just above the top edge, out of
        // sight.
        params.topMargin = -headerHeight;
        // The header is added first, so the children from the layout follow it.
        addView(header, 0, params);
        showState();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Hides the header again after a refresh.
     */
    public void finishRefresh() {
        // While the state is refreshing no pull can start, so without this call the header never
        // hides and no further refresh begins.
        state = STATE_PULL;
        setHeaderMargin(-headerHeight);
        showState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag, steeper than it is wide, with the content at its top.
                float dy = event.getY() - downY;
                float dx = event.getX() - downX;
                // Example with a touch slop of 8: a move of dy 20, dx 5 is taken; dy 20, dx 30 or
                // dy 6 stays with the content.
                if (dy > touchSlop && dy > Math.abs(dx) && !contentCanScrollUp()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header follows half the drag distance.
                int margin = (int) ((event.getY() - downY) / 2) - headerHeight;
                // Clamped so dragging back above the start cannot push the header higher than
                // hidden.
                setHeaderMargin(Math.max(margin, -headerHeight));
                // Example with headerHeight 100: a 150-pixel drag gives 75 - 100 = -25, header
                // partly shown, still pull; a 260-pixel drag gives 130 - 100 = 30, past fully
                // shown, so release.
                int newState = margin > 0 ? STATE_RELEASE : STATE_PULL;
                if (newState != state) {
                    state = newState;
                    showState();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is handled like ACTION_UP, so a cancelled drag past the threshold
                // also starts a refresh.
                if (state == STATE_RELEASE) {
                    state = STATE_REFRESHING;
                    setHeaderMargin(0);
                    showState();
                    refreshListener.onRefresh(this);
                } else {
                    setHeaderMargin(-headerHeight);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean contentCanScrollUp() {
        // Index 1 because the header sits at index 0; with no content this returns false, so any
        // downward drag starts a pull.
        View content = getChildAt(1);
        return content != null && content.canScrollVertically(-1);
    }

    private void setHeaderMargin(int margin) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.topMargin = margin;
        header.setLayoutParams(params);
    }

    private void showState() {
        switch (state) {
            case STATE_PULL:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.drawable.refresh_arrow_down);
                progressBar.setVisibility(View.GONE);
                hintText.setText(R.string.refresh_down_text);
                break;
            case STATE_RELEASE:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.drawable.refresh_arrow_up);
                progressBar.setVisibility(View.GONE);
                hintText.setText(R.string.refresh_release_text);
                break;
            default:
                arrowView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                hintText.setText("正在刷新...");
                break;
        }
    }
}
