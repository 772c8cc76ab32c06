// Stand-in for Tencent YSDK, a sign-in service that is not rebuilt and no server of which is
// reached: a guest login always succeeds, answered later on the main thread as the service would.
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static UserListener userListener;

    public static void init() {
    }

    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * The listener is ignored here, unlike in YSDK, which keeps it for its anti-addiction notices.
     */
    public static void setAntiAddictListener(AntiAddictListener listener) {
    }

    public static void login(ePlatform platform) {
        final UserListener listener = userListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnLoginNotify(new UserLoginRet());
            }
        });
    }
}
