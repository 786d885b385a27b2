/*
 * Base for the screen pages in this package: the constructor builds the root view through
 * createView, and init later does the loading work.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.view.View;

public abstract class BasePage {
    protected Context context;
    protected View view;

    public BasePage(Context context) {
        this.context = context;
        // createView runs before the subclass constructor body and its field initializers, so it
        // may rely only on context.
        this.view = createView();
    }

    protected abstract View createView();

    public View getRootView() {
        return view;
    }

    public abstract void init();
}
