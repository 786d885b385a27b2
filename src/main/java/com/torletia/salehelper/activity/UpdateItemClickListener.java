/*
 * Opens UpDateDetailActivity for the tapped row, putting the descriptions element at that position
 * into the intent as the Serializable extra "data". The element must be Serializable, or the cast
 * throws.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class UpdateItemClickListener implements AdapterView.OnItemClickListener {
    UpdateItemClickListener(UpdateDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, UpDateDetailActivity.class);
        intent.putExtra("data", (Serializable)this.activity.descriptions.get(position));
        this.activity.startActivity(intent);
    }

    final UpdateDescActivity activity;
}
