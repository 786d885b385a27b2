/*
 * Applies a located province to LoginActivity. The province text is mapped to a code stored in
 * alias, and that code is mapped back to the display name shown with a " >" suffix. The channel
 * icon is then set for the same code.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.dialog.ChannelIcons;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.LocationInfo;
import com.torletia.salehelper.task.LocationCallback;

class RegionSelectCallback implements LocationCallback {

    final LoginActivity loginActivity;

    RegionSelectCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResult(LocationInfo result) {
        // A null result or an empty province leaves the previous alias, text and icon unchanged.
        if (result != null && Utils.isNotEmpty(result.province)) {
            loginActivity.alias = ProvinceCodes.findProvinceCode(result.province);
            String province = ProvinceCodes.findProvinceName(loginActivity.alias);
            loginActivity.locationText.setText(province + " >");
            ChannelIcons.setChannelIconFor(loginActivity.alias, loginActivity.locationIcon);
        }
    }
}
