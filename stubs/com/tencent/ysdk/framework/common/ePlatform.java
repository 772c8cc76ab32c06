// Stand-in for Tencent YSDK's login platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest
}
