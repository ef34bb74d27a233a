package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Stand-in for the view injector of xUtils 2, which no registry serves. It sets the layout named
 * by a class's @ContentView and fills each @ViewInject field of that class with the view of that
 * id.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object target, View root) {
        for (Field field : target.getClass().getDeclaredFields()) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, root.findViewById(viewInject.value()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
