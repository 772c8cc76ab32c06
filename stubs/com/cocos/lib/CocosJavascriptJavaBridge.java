// Stand-in for the Cocos engine's script bridge: no script engine runs here, so each script is
// written to the log under this class's name.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("CocosJavascriptJavaBridge", value);
    }
}
