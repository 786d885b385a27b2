// Stand-in for ShareSDK 2.x cn.sharesdk.framework.ShareSDK: lets the code run and does nothing else.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
