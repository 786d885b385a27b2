/*
 * EditText with a tap-to-clear icon in its right compound drawable slot, shown only while the
 * field has focus and holds text. Focus changes and text changes both call setClearIconVisible. An
 * ACTION_UP inside the icon's area empties the text, which then hides the icon through
 * onTextChanged.
 */
package com.torletia.salehelper.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torletia.salehelper.dialog.DensityUtil;
import com.torletia.salehelper.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private boolean hasFocus;
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right drawable. One set in the layout is reused, otherwise ic_clear is
        // loaded; either is then sized to a 38 dp square.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_clear);
        }
        int size = DensityUtil.dpToPx(getContext(), 38.0F);
        clearIcon.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, even when text is set from code.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A hidden icon is taken out of the slot, so this check makes taps do nothing while it
            // is not shown.
            if (getCompoundDrawables()[2] != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int deleteIconHeight = getCompoundDrawables()[2].getBounds().height();
                // The hit band assumes the icon is centred vertically. A 120 px field with a 100
                // px icon gives a band from 10 to 110.
                int elementTopY = (getHeight() - deleteIconHeight) / 2;

                // The x range runs from the start of the right drawable area, drawable padding
                // included, to the inner edge of the right padding.
                boolean isXIntoDeleteIcon = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
                boolean isYIntoDeleteIcon = y > elementTopY && y < elementTopY + deleteIconHeight;
                if (isXIntoDeleteIcon && isYIntoDeleteIcon) {
                    setText("");
                }
            }
        }
        // The event still reaches EditText, so focus and cursor handling go on as usual.
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the left, top and bottom drawables and swaps only the right one.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
