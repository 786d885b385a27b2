// Stands in for xUtils 2 com.lidroid.xutils.ViewUtils (replacement written from the callers): fills
// each @ViewInject field declared in the handler's class, by reflection, with findViewById of its
// id, from the activity's layout or from the given view.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void inject(Activity activity) {
        injectObject(activity, activity, null);
    }

    public static void inject(Object handler, View view) {
        injectObject(handler, null, view);
    }

    private static void injectObject(Object handler, Activity activity, View view) {
        // Only @ViewInject fields are filled here, while xUtils' ViewUtils also handles other
        // annotations, such as @OnClick event bindings.
        for (Field field : handler.getClass().getDeclaredFields()) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject == null)
                continue;
            View found = activity != null ? activity.findViewById(viewInject.value())
                    : view.findViewById(viewInject.value());
            if (found == null)
                continue;
            try {
                field.setAccessible(true);
                field.set(handler, found);
            } catch (Exception e) {
                // xUtils logs a field it cannot fill and goes on with the next one
                Log.e("ViewUtils", "cannot inject " + field, e);
            }
        }
    }
}
