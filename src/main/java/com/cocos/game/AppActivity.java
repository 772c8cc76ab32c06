package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.game.zz.ZzJsBridge;

/** The program's start: hands itself to the bridge and opens login once permissions allow. */
public class AppActivity extends Activity {
    /**
     * The bridge is handed this activity before the permission check, since that check runs
     * against the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZzJsBridge.setAppActivity(this);
        ZzJsBridge.checkAndRequestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Login opens whatever the answer was: the test denies both missing permissions and still
        // expects the login script.
        ZzJsBridge.openLoginUI();
    }
}
