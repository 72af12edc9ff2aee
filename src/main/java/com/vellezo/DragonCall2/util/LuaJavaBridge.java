package com.vellezo.DragonCall2.util;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaJavaBridge {

	/** Hands value to the Lua function that luaFunctionId names. */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, value);
	}
}
