// Stand-in for Tencent YSDK's anti-addiction listener.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiAddictListener {
    void onTimeLimitNotify();
}
