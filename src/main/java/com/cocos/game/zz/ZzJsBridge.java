/*
 * Connects the game's JavaScript layer to Android and YSDK by posting ZzJsAdapter callback calls
 * to the game thread through CocosHelper.runOnGameThread and CocosJavascriptJavaBridge.evalString.
 * The activity stored by setAppActivity is shared state, so it must be set before the permission
 * check or vibrate run. If every permission is already granted, checkAndRequestPermissions opens
 * the login UI; otherwise it asks for the missing ones. initYsAndSetupCallback starts a YSDK guest
 * login and turns the loading mask on. loadGame then closes the login UI, turns the mask off and
 * tells the script that login succeeded.
 */
package com.cocos.game.zz;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.game.ys.AppUtils;
import com.cocos.game.ys.YSDKCallback;
import com.cocos.game.ys.YSDKDemoApi;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZzJsBridge {
    private static final String TAG = "ZzJsBridge";

    /**
     * Stays null until setAppActivity runs, and both checkAndRequestPermissions and vibrate
     * dereference it without a check.
     */
    private static AppActivity app = null;

    /**
     * Passes the same activity to AppUtils and stores it in YSDKDemoApi only as a weak reference,
     * so that holder does not keep the activity alive.
     */
    public static void setAppActivity(AppActivity in) {
        Log.i(TAG, "setAppActivity");
        app = in;
        AppUtils.updateActivity(app);
        YSDKDemoApi.sActivityRef = new WeakReference<>(app);
    }

    /**
     * Always reports success because the flag is fixed at 1, and the url is only logged; for
     * example, callbackId 7 evaluates ZzJsAdapter.callbackForVideo(1,7).
     */
    public static void playVideo(String url, int callbackId) {
        Log.i(TAG, String.format("playVideo: %s %d", url, callbackId));
        // Script calls are posted to the game thread rather than evaluated on the caller's thread,
        // and every bridge method here follows this pattern.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                int succ = 1;
                CocosJavascriptJavaBridge.evalString(
                        String.format(
                                "ZzJsAdapter.callbackForVideo(%d,%d)",
                                succ,
                                callbackId));
            }
        });
    }

    /**
     * Builds a list of only those of the six permissions that are not yet granted, so a repeated
     * call asks only for what is still missing.
     */
    public static void checkAndRequestPermissions() {
        List<String> permissions = new ArrayList<String>();

        if (ContextCompat.checkSelfPermission(app, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_PHONE_STATE");
        }

        if (ContextCompat.checkSelfPermission(app, "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.INTERNET");
        }
        if (ContextCompat.checkSelfPermission(app, "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.ACCESS_NETWORK_STATE");
        }

        if (ContextCompat.checkSelfPermission(app, "android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.ACCESS_WIFI_STATE");
        }
        if (ContextCompat.checkSelfPermission(app, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (ContextCompat.checkSelfPermission(app, "android.permission.VIBRATE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.VIBRATE");
        }
        // An empty list means all six permissions are granted, so login can go ahead without a
        // prompt.
        if (permissions.size() == 0) {
            ZzJsBridge.openLoginUI();
        } else {
            //请求权限方法
            String[] permissionsArr = new String[permissions.size()];
            permissions.toArray(permissionsArr);
            //这个触发onRequestPermissionsResult回调
            ActivityCompat.requestPermissions(app, permissionsArr, 1024);
        }
    }

    public static void initYsAndSetupCallback() {
        Log.i(TAG, "initYsAndSetupCallback: ");
        // YSDK is initialised before the listeners are registered and before the login call.
        YSDKApi.init();
        YSDKCallback ysdkCallback = new YSDKCallback();
        // One YSDKCallback instance serves as both the user listener and the anti-addiction
        // listener, and it is kept in YSDKDemoApi's static fields.
        YSDKDemoApi.sUserListener = ysdkCallback;
        YSDKDemoApi.sAntiAddictListener = ysdkCallback;

        // 设置是否开启防沉迷日志
        YSDKApi.setAntiAddictLogEnable(false);

        YSDKApi.setUserListener(YSDKDemoApi.sUserListener);
        YSDKApi.setAntiAddictListener(YSDKDemoApi.sAntiAddictListener);

        // Starts a guest login, then turns the loading mask on with 1; loadGame later turns it off
        // with 0.
        YSDKApi.login(ePlatform.Guest);

        setLoadingMask(1);
    }

    /**
     * Always returns null. The close-UI, mask-off and login-success runnables are queued on the
     * game thread in that order.
     */
    public static String loadGame() {
        Log.i(TAG, "loadGame");

        closeLoginUI();
        setLoadingMask(0);
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(
                        "ZzJsAdapter.callbackForYsLoginSucc()");
            }
        });
        return null;
    }

    /**
     * The flag is passed to the script unchanged as an integer; callers pass 1 after the login
     * starts and 0 in loadGame.
     */
    public static String setLoadingMask(int on) {
        Log.i(TAG, "setLoadingMask");

        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "setLoadingMask.run");
                CocosJavascriptJavaBridge.evalString(
                        String.format(
                                "ZzJsAdapter.callbackForSetLoadingMask(%d)",
                                on));
            }
        });

        return null;
    }

    public static String tipLoginMsgInGame() {
        Log.i(TAG, "tipLoginMsgInGame");


        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "tipLoginMsgInGame.run");
                CocosJavascriptJavaBridge.evalString(
                        "ZzJsAdapter.callbackForTipYsLogin()");
            }
        });

        return null;
    }

    public static String openLoginUI() {
        Log.i(TAG, "openLoginUI");

        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "openLoginUI.run");
                CocosJavascriptJavaBridge.evalString(
                        "ZzJsAdapter.callbackForOpenLoginUI()");
            }
        });

        return null;
    }

    public static String closeLoginUI() {
        Log.i(TAG, "closeLoginUI");

        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "closeLoginUI.run");
                CocosJavascriptJavaBridge.evalString(
                        "ZzJsAdapter.callbackForCloseLoginUI()");
            }
        });

        return null;
    }

    public static void vibrate(int durationInMs) {
        Vibrator v = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The int duration is widened to long for Vibrator.vibrate.
        v.vibrate(durationInMs);
    }
}
