/*
 * Drives the bridge under Robolectric and checks what it does: which permissions it requests,
 * which scripts it sends to the engine, and how long it vibrates. Scripts are read back from the
 * log tag that CocosJavascriptJavaBridge writes each evaluated string under, in the order they
 * were sent. Tests that need an activity first grant a chosen set of permissions and then create
 * it, and creating it runs the permission check.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;

import com.cocos.game.ys.YSDKDemoApi;
import com.cocos.game.zz.ZzJsBridge;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZzJsBridgeTest {
    /**
     * Order matters: one test grants only indexes 1 to 4 and expects exactly indexes 0 and 5 to be
     * requested.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.VIBRATE"};

    /**
     * Permissions must be granted before setup, because the activity checks them during onCreate.
     */
    private static AppActivity start(String... granted) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(granted);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts sent to the engine so far. */
    private static List<String> scripts() {
        List<String> sent = new ArrayList<>();
        // Robolectric clears these logs between tests, so each test sees only the scripts it
        // caused.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            sent.add(item.msg);
        }
        return sent;
    }

    @Test
    public void startOpensLoginWhenAllPermissionsGranted() {
        AppActivity activity = start(PERMISSIONS);
        assertEquals(Arrays.asList("ZzJsAdapter.callbackForOpenLoginUI()"), scripts());
        // Nothing is missing, so no request is made and the last requested permission stays null.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void startRequestsMissingPermissionsThenOpensLogin() {
        // copyOfRange(1, 5) grants indexes 1 to 4, which leaves READ_PHONE_STATE and VIBRATE
        // ungranted.
        AppActivity activity = start(Arrays.copyOfRange(PERMISSIONS, 1, 5));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {PERMISSIONS[0], PERMISSIONS[5]}, request.requestedPermissions);
        assertEquals(1024, request.requestCode);
        // Login waits for the permission result, so no script has been sent yet.
        assertEquals(0, scripts().size());
        // Both permissions are denied, yet login still opens, because the activity opens it on any
        // result.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("ZzJsAdapter.callbackForOpenLoginUI()"), scripts());
    }

    @Test
    public void playVideoReportsSuccessWithItsCallbackId() {
        // No activity is started; success is expected as 1, followed by the caller's id 7.
        ZzJsBridge.playVideo("https://video", 7);
        assertEquals(Arrays.asList("ZzJsAdapter.callbackForVideo(1,7)"), scripts());
    }

    @Test
    public void vibrateRunsTheVibratorForTheDuration() {
        // Starts with no permissions granted, only so that an activity exists to get the vibrator
        // from.
        AppActivity activity = start();
        ZzJsBridge.vibrate(300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void guestLoginLoadsTheGameAfterTheMask() {
        start();
        ZzJsBridge.initYsAndSetupCallback();
        // The mask is shown at once, but the guest login answer is posted to the main looper and
        // has not run yet.
        assertEquals(Arrays.asList("ZzJsAdapter.callbackForSetLoadingMask(1)"), scripts());
        // Idling delivers the posted login result, whose flag defaults to 0, which counts as
        // success.
        shadowOf(Looper.getMainLooper()).idle();
        // Loading the game closes login, hides the mask with 0, and then reports success, in that
        // order.
        assertEquals(Arrays.asList("ZzJsAdapter.callbackForSetLoadingMask(1)",
                "ZzJsAdapter.callbackForCloseLoginUI()", "ZzJsAdapter.callbackForSetLoadingMask(0)",
                "ZzJsAdapter.callbackForYsLoginSucc()"), scripts());
    }

    @Test
    public void failedLoginAndTimeLimitAskToLogIn() {
        start();
        ZzJsBridge.initYsAndSetupCallback();
        UserLoginRet failed = new UserLoginRet();
        // Any nonzero flag counts as a failed login.
        failed.flag = 1;
        // The listeners are called directly without the looper, so their scripts follow the mask
        // at once.
        YSDKDemoApi.sUserListener.OnLoginNotify(failed);
        // A time-limit notice asks for login in the same way a failed login does.
        YSDKDemoApi.sAntiAddictListener.onTimeLimitNotify();
        assertEquals(Arrays.asList("ZzJsAdapter.callbackForSetLoadingMask(1)",
                "ZzJsAdapter.callbackForTipYsLogin()", "ZzJsAdapter.callbackForTipYsLogin()"), scripts());
    }
}
