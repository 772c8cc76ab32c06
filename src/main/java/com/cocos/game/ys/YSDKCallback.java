package com.cocos.game.ys;

import com.cocos.game.zz.ZzJsBridge;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/** A successful login loads the game; a failed one, or a guest's time running out, asks to log in. */
public class YSDKCallback implements UserListener, AntiAddictListener {
    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        // Only flag 0 loads the game; every other flag shows the login tip.
        if (ret.flag == 0) {
            ZzJsBridge.loadGame();
        } else {
            ZzJsBridge.tipLoginMsgInGame();
        }
    }

    /**
     * Running out of play time gives the same tip as a failed login.
     */
    @Override
    public void onTimeLimitNotify() {
        ZzJsBridge.tipLoginMsgInGame();
    }
}
