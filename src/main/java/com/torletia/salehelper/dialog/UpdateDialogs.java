package com.torletia.salehelper.dialog;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.model.AppUpdateInfo;

public class UpdateDialogs {
    private static String negativeLabel = "";

    public static void checkForUpdate(Context with, Dialog progressd, TextView versionv) {
        MmsApi.getInstance().getProvinceVersion(with, new VersionCheckCallback(progressd, with, versionv));
    }

    static void showUpdateDialog(Context with, AppUpdateInfo ver) {
        Builder builder = new Builder(with);
        builder.setIcon(17301659);
        View layout = LayoutInflater.from(with).inflate(2130903177, null);
        TextView versionid = (TextView) layout.findViewById(2131231318);
        TextView versionno = (TextView) layout.findViewById(2131231319);
        TextView versionsize = (TextView) layout.findViewById(2131231320);
        TextView versiondesc = (TextView) layout.findViewById(2131231062);
        String versionName = with.getResources().getString(2131165269);
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(versionName));
        versionid.setText(stringBuilder.append("客户端").toString());
        versionno.setText("版本号:" + ver.version);
        versionsize.setText("大小:" + ver.appSize);
        versiondesc.setText(ver.apkDesc);
        String forceupdate = ver.isForceUpdate;
        // "0" marks a forced update: the negative button then closes the activity
        if ("0".equals(forceupdate)) {
            negativeLabel = "退出";
        } else {
            negativeLabel = "下次再说";
        }
        builder.setView(layout);
        builder.setCancelable(false);
        builder.setPositiveButton("立即更新", new DownloadClickListener(with, ver)).setNegativeButton(negativeLabel, new ExitClickListener(forceupdate, with));
        builder.create().show();
    }

    // Compares "major.minor.patch" versions; true only when nnew is newer than now
    static Boolean isNewerVersion(String nnew, String now) {
        try {
            int betava;
            String[] nv = nnew.split("\\.");
            int nvb = Integer.parseInt(nv[0]);
            int nvc = Integer.parseInt(nv[1]);
            int nvd = Integer.parseInt(nv[2]);
            String[] vs = now.split("\\.");
            int avb = Integer.parseInt(vs[0]);
            int avc = Integer.parseInt(vs[1]);
            int avd = Integer.parseInt(vs[2]);
            if (nvb - avb > 0) {
                return Boolean.valueOf(true);
            }
            if (nvb - avb < 0) {
                return Boolean.valueOf(false);
            }
            if (nvb - avb == 0) {
                betava = nvc - avc;
                if (betava > 0) {
                    return Boolean.valueOf(true);
                }
                if (betava < 0) {
                    return Boolean.valueOf(false);
                }
                if (betava == 0) {
                    betava = nvd - avd;
                    if (betava > 0) {
                        return Boolean.valueOf(true);
                    }
                    if (betava < 0) {
                        return Boolean.valueOf(false);
                    }
                    if (betava == 0) {
                        return Boolean.valueOf(false);
                    }
                    return Boolean.valueOf(false);
                }
            }
            return Boolean.valueOf(false);
        } catch (Exception e) {
            return Boolean.valueOf(false);
        }
    }

    static void showInstallDialog(Context with) {
        Builder builder = new Builder(with);
        builder.setIcon(17301659);
        builder.setTitle("提示");
        builder.setMessage("下载完成，立即安装?");
        builder.setCancelable(false);
        builder.setPositiveButton("安装", new InstallClickListener(with)).setNegativeButton("取消", new CancelClickListener());
        builder.create().show();
    }
}
