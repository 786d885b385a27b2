/*
 * Handles a tap on one row of the registration popup list: it closes the popup and stores the
 * chosen item's id and name on RegistActivity.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.model.AliasItem;

class PopupItemClickListener
    implements android.view.View.OnClickListener
{

    PopupItemClickListener(PopupListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.popup.dismiss();
        // Mode 0 is the province list. Picking a province clears the stored orgCode and the city
        // text, so a city from the old province cannot stay selected. Any other mode sets the
        // city.
        if(adapter.mode == 0)
        {
            adapter.activity.provinceId = ((AliasItem)adapter.activity.spinnerItems.get(position)).getId();
            adapter.activity.provinceText.setText(((AliasItem)adapter.activity.spinnerItems.get(position)).getName());
            adapter.activity.orgCode = "";
            adapter.activity.cityText.setText("");
        } else
        {
            adapter.activity.orgCode = ((AliasItem)adapter.activity.spinnerItems.get(position)).getId();
            adapter.activity.cityText.setText(((AliasItem)adapter.activity.spinnerItems.get(position)).getName());
        }
    }

    final int position;
    final PopupListAdapter adapter;
}
