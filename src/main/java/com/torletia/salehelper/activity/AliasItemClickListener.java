package com.torletia.salehelper.activity;

import android.content.Intent;
import android.view.View;

/**
 * Returns the alias at a fixed list position to the caller, with result code 200.
 */
class AliasItemClickListener implements View.OnClickListener {

    final ProvinceAdapter host;

    private final int position;

    AliasItemClickListener(ProvinceAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The position is captured when the listener is built, so it must still be valid in the
        // locations list at click time.
        intent.putExtra("alias", host.activity.locations.get(position).getId());
        host.activity.setResult(200, intent);
        host.activity.finish();
    }

}
