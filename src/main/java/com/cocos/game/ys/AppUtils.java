/*
 * Keeps a weak reference to the latest activity; each update replaces the previous one.
 */
package com.cocos.game.ys;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AppUtils {
    private static WeakReference<Activity> activityRef;

    public static void updateActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
