/*
 * Replaces the activity's whole content with the view given at construction when clicked,
 * whichever view was clicked.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class ViewSwitchListener implements View.OnClickListener {

    final ProductsActivity activity;
    private final View view;

    ViewSwitchListener(ProductsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        activity.setContentView(view);
    }
}
