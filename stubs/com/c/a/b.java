// Stand-in for the obfuscated analytics agent com.c.a.b (b = onResume, a = onPause): lets the code
// run and does nothing else.
package com.c.a;

import android.content.Context;

public class b {

    /** onResume */
    public static void b(Context context) {
    }

    /** onPause */
    public static void a(Context context) {
    }
}
