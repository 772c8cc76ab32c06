// Stand-in for Tencent YSDK's login result: flag 0 is success.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
}
