/*
 * A dialog button listener that hands the downloaded APK file to whatever activity handles package
 * archives.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Offers the update.apk that DownloadClickListener saved on external storage to the package
 * installer.
 */
class InstallClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    InstallClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is fixed, so it must match where the download was written.
        File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what routes the intent to the installer rather than to
        // a viewer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        this.context.startActivity(intent);
    }
}
