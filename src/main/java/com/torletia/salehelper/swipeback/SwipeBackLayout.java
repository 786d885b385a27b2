/*
 * Edge swipe-to-dismiss container. attachToActivity moves the window's content inside this layout.
 * After that, a rightward drag that starts within edgeWidth of the screen's left edge scrolls the
 * content right, with a shadow strip along its left side. onInterceptTouchEvent decides when to
 * take a gesture, and onTouchEvent drags the content and, on release, chooses between dismissing
 * and snapping back. The Scroller animates either result through computeScroll, which finishes the
 * activity when a dismiss ends. A ViewPager under the finger that is not on its first page keeps
 * the swipe.
 */
package com.torletia.salehelper.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.torletia.salehelper.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 左滑返回
 *
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Static, so every instance shares it. Each constructor overwrites it from R.dimen.edge_width,
     * and 120 applies only until one has run.
     */
    private static int edgeWidth = 120;
    /**
     * Set by attachToActivity to this layout itself, so scrolling it moves everything added to it.
     */
    private View contentView;//包含内容的布局
    private Scroller scroller;
    private int touchSlop;
    private int downX;
    private int downY;
    private boolean isSwiping;
    private int lastX;
    private Drawable shadowDrawable;
    private int layoutWidth;//宽度
    /**
     * Set on release. computeScroll finishes the activity at the end of the animation only while
     * this is true.
     */
    private boolean shouldFinish;
    private Activity activity;
    /**
     * 收集的一些ViewPager
     */
    private List viewPagers = new LinkedList();
    private boolean gestureEnabled = true;

    /**
     * 查找触摸点所在的ViewPager
     *
     * @param pagers 收集到的所有ViewPager
     * @param event  MotionEvent
     * @return 触摸点所在的ViewPager，没有则返回null
     */
    private ViewPager findTouchedViewPager(List pagers, MotionEvent event) {
        if (pagers == null || pagers.size() == 0)
            return null;
        Rect r = new Rect();
        Iterator iterator = pagers.iterator();
        ViewPager vp;
        while (iterator.hasNext()) {
            vp = (ViewPager) iterator.next();
            vp.getHitRect(r);
            if (r.contains((int) event.getX(), (int) event.getY()))
                return vp;
        }
        return null;
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        edgeWidth = (int) context.getResources().getDimension(R.dimen.edge_width);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        edgeWidth = (int) context.getResources().getDimension(R.dimen.edge_width);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
    }

    /**
     * dx is the distance still left to the right edge. With layoutWidth 1080 and scrollX -400, dx
     * is 680, so the scroll runs from -400 by -679 to -1079 over 680 ms.
     */
    private void scrollOutOfView() {
        int dx = layoutWidth + contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -dx + 1, 0, Math.abs(dx));
        postInvalidate();
    }

    /**
     * Depth-first walk: a ViewPager is added without searching inside it, and any other ViewGroup
     * is searched recursively.
     */
    private void collectViewPagers(List pagers, ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewPager) {
                pagers.add(child);
            } else if (child instanceof ViewGroup) {
                collectViewPagers(pagers, (ViewGroup) child);
            }
        }
    }

    /**
     * Animates scrollX back to 0 at one millisecond per pixel; from -400 it takes 400 ms.
     */
    private void scrollBackToOrigin() {
        int scrollX = contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -scrollX, 0, Math.abs(scrollX));
        postInvalidate();
    }

    /**
     * Stores the view's parent, not the view. attachToActivity calls it after addView, so the
     * parent is this layout.
     */
    private void setContentView(View view) {
        contentView = (View) view.getParent();
    }

    /**
     * @param activity Activity
     */
    public void attachToActivity(Activity activity) {
        //保存Activity对象
        this.activity = activity;
        //根据主题get到背景
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Resource id of the theme's window background, or 0 if it has none. It is given to the
        // moved content because BaseActivity clears the window and decor backgrounds.
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();//Activity.Window.DecroView,根Layout
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);//DecroView只有一个子View
        decorChild.setBackgroundResource(background);//设置背景
        // The child must leave the decor before addView, since a view can have only one parent.
        decor.removeView(decorChild);//移除掉
        addView(decorChild);//把此View添加到SwpieBackLayout中
        setContentView(decorChild);//内容布局为decorChild的父布局，即自身
        decor.addView(this);//将自身替换
    }

    @Override
    public void computeScroll() {
        // Each frame moves the content to the scroller's position and requests another frame. The
        // call that completes the animation still returns true, so the isFinished check below can
        // see the end.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && shouldFinish)
                activity.finish();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && contentView != null) {
            // The shadow sits just left of the layout's left edge. Because the canvas is offset by
            // scrollX, it comes into view as the content is dragged right.
            int left = contentView.getLeft() - shadowDrawable.getIntrinsicWidth();
            int right = left + shadowDrawable.getIntrinsicWidth();
            int top = contentView.getTop();
            int bottom = contentView.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only gestures whose down raw X is within edgeWidth of the screen's left edge can start a
        // swipe; their moves may leave the strip.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downX = (int) ev.getRawX();
        // Once the down lies outside the strip, every later event of that gesture is left to the
        // children.
        if (downX > edgeWidth || !gestureEnabled)
            return false;
        ViewPager pager = findTouchedViewPager(viewPagers, ev);
        if (pager != null && pager.getCurrentItem() != 0) {
            return super.onInterceptTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) ev.getRawX() - downX;
                    int dy = Math.abs((int) ev.getRawY() - downY);
                    // Takes the gesture only on a clearly horizontal rightward move. With
                    // touchSlop 16, a move from (50, 300) to (70, 305) gives dx 20 and dy 5 and is
                    // intercepted; a move to (70, 330) is not.
                    if (dx > touchSlop && dy < touchSlop) {
                        return true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            layoutWidth = getWidth();
            collectViewPagers(viewPagers, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Declining a down outside the strip means this view gets none of the rest of that
                // gesture.
                if (event.getRawX() > edgeWidth)
                    return false;
                break;

            case MotionEvent.ACTION_UP:
                isSwiping = false;
                // Dismisses once the content has moved at least 30% of the width. With width 1080
                // the limit is -324, so a release at scrollX -400 finishes and one at -300 snaps
                // back.
                if (contentView.getScrollX() <= -layoutWidth * 0.3) {
                    shouldFinish = true;
                    scrollOutOfView();
                } else {
                    scrollBackToOrigin();
                    shouldFinish = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int curX = (int) event.getRawX();
                // deltaX is negative for a rightward move, and scrollBy with a negative x shifts
                // the content right by that much.
                int deltaX = lastX - curX;
                lastX = curX;
                if (curX - downX > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    isSwiping = true;
                }
                // isSwiping stays true until release once the slop test has passed. The content
                // follows only while the finger is at or right of downX.
                if (curX - downX >= 0 && isSwiping) {
                    contentView.scrollBy(deltaX, 0);
                }

                break;
        }
        return true;
    }

    public void setEnableGesture(boolean enabled) {
        gestureEnabled = enabled;
    }
}
