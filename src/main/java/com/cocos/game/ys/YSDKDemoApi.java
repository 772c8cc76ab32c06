/*
 * Holds the activity reference and the login and time-limit listeners in public static fields,
 * which tests read to fire callbacks directly.
 */
package com.cocos.game.ys;

import android.app.Activity;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;

import java.lang.ref.WeakReference;

public class YSDKDemoApi {
    public static WeakReference<Activity> sActivityRef;
    public static UserListener sUserListener;
    public static AntiAddictListener sAntiAddictListener;
}
