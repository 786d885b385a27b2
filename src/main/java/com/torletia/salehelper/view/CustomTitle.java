/*
 * Title bar that inflates title_layout into itself and takes its text and back-area visibility
 * from the title styleable. Tapping the back area finishes the hosting activity unless
 * ClickThrottle reports a rapid click.
 */
package com.torletia.salehelper.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletia.salehelper.dialog.ClickThrottle;
import com.torletia.salehelper.R;

public class CustomTitle extends RelativeLayout {

    private TextView titleView;

    public CustomTitle(Context context) {
        super(context);
    }

    public CustomTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.title_layout, this);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.good_title_backRela);
        titleView = (TextView) findViewById(R.id.good_title_textView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title);
        titleView.setText(typedArray.getString(0));
        // Attribute index 1 controls the back area and defaults to shown.
        if (typedArray.getBoolean(1, true)) {
            backLayout.setVisibility(VISIBLE);
        } else {
            backLayout.setVisibility(GONE);
        }
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the view to have been inflated with an Activity as its context.
                if(!ClickThrottle.isRapidClick())
                 ((Activity) context).finish();
            }
        });
        typedArray.recycle();
    }

    /**
     * titleView is set only by the attribute constructor.
     */
    public void setText(String message) {
        titleView.setText(message);
    }
}
