package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the cocos2d-x engine's call into Lua, which no registry serves: it logs what Lua receives. */
public class Cocos2dxLuaJavaBridge {

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Lua", luaFunctionId + " <- " + value);
        return 0;
    }
}
