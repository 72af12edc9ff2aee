/*
 * Runs the Cocos2d-x game activity and gives Lua two static entry points, doLogin and pay, which
 * start the MiCommplatform SDK login and payment flows and send each result back through
 * LuaJavaBridge to a Lua function id. onCreate must run first, because it sets the static context
 * that both entry points pass to the SDK. The static flag isDoMi is set before each SDK call and
 * cleared in its listener, and onPause reads it. userId is filled in by a successful login and
 * later sent as roleId by pay.
 */
package com.vellezo.DragonCall2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.vellezo.DragonCall2.util.FactoryBean;
import com.vellezo.DragonCall2.util.LuaJavaBridge;
import com.vellezo.DragonCall2.util.WifiAndNetUtil;
import com.vellezo.DragonCall2.view.LuaGLSurfaceView;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class DragonCall2 extends Cocos2dxActivity {

    /**
     * Set only in onCreate; doLogin and pay read it, so they rely on the activity having been
     * created.
     */
    private static Cocos2dxActivity context;
    /**
     * Lua function id for the login reply; a second doLogin before the first finishes overwrites
     * it, so both replies go to the newer id.
     */
    private static int loginCallback = 0;

    static {
        // Runs once when the class loads, before any instance exists, so the native code is in
        // place before the Cocos2d-x activity starts.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        // This string is the full name of the R class in com.vellezo.DragonCall2.swi.mi. Moving
        // that class means changing the string here.
        FactoryBean.init(context, "com.vellezo.DragonCall2.swi.mi.R");
        // WifiAndNetUtil runs as a separate service started here, not as part of the activity.
        startService(new Intent(context, WifiAndNetUtil.class));
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * True from the start of an SDK login or payment until its listener fires, whatever the result
     * code.
     */
    public static boolean isDoMi = false;
    /**
     * Stays empty until a login succeeds, so a pay before login sends an empty roleId.
     */
    private static String userId = "";

    public static void doLogin(int luaFun) {
        loginCallback = luaFun;
        Log.i("SDK", "...in ..login..");
        isDoMi = true;
        MiCommplatform.getInstance().miLogin(context,
                new OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code,
                                                   MiAccountInfo accountInfo) {

                        // Cleared before the switch, so every result code, including cancel, ends
                        // the flow for onPause.
                        isDoMi = false;
                        switch (code) {
                            case 0:
                                Log.i("SDK", "登陆成功");
                                // 获取用户的登陆后的 UID(即用户唯一标识)
                                long uid = accountInfo.getUid();
                                // 获取用户的登陆的 Session
                                String session = accountInfo.getSessionId();
                                // The long uid becomes its decimal string, e.g. 123456 becomes
                                // "123456", which is also sent as "uin".
                                userId = uid + "";
                                Log.i("SDK", "uid: " + uid + " session: " + session);
                                JSONObject result = new JSONObject();
                                JSONObject params = new JSONObject();
                                // Builds a reply such as
                                // {"msg":"","status":"1","params":{"uin":"123456","sessionId":"..."}}.
                                // A JSONException is swallowed, so a partly filled object would
                                // still be sent.
                                try {
                                    params.put("uin", uid + "");
                                    params.put("sessionId", session);
                                    result.put("msg", "");
                                    result.put("status", "1");
                                    result.put("params", params);
                                } catch (Exception e) {
                                }
                                Log.i("SDK", "登录返回：" + result.toString());
                                LuaJavaBridge
                                        .callLuaFunctionWithString(
                                                loginCallback,
                                                result.toString());
                                break;
                            // Cancel and in-progress return without calling Lua, so the Lua side
                            // gets no reply in those cases.
                            case -12:
                                // 取消登录
                                Log.i("SDK", "取消登录");
                                break;
                            case -102:
                                // 登录失败
                                Log.i("SDK", "登陆失败1" + code);
                                // Failure replies with an empty string, so Lua can tell it apart
                                // from the JSON sent on success.
                                LuaJavaBridge.callLuaFunctionWithString(
                                        loginCallback, "");
                                break;
                            case -18006:
                                // 登录操作正在进行中
                                Log.i("SDK", "登录操作正在进行中 ");

                                break;
                            default:
                                Log.i("SDK", "登陆失败2" + code);
                                LuaJavaBridge.callLuaFunctionWithString(
                                        loginCallback, "");
                                break;
                        }
                    }

                });
    }

    public static void pay(String tname, String tdesc, String fee,
                           String playerId, String serverCode, int callback) {

        MiBuyInfoOnline miBuyInfoOnline = new MiBuyInfoOnline();
        // A random UUID with its hyphens removed gives a 32-character hex order id that is new on
        // each call.
        miBuyInfoOnline.setCpOrderId(UUID.randomUUID().toString().replace("-", ""));
        // serverCode is sent as the order's user info and comes back unchanged only inside the SDK
        // order.
        miBuyInfoOnline.setCpUserInfo(serverCode);
        Log.i("SDK", fee + ",tdesc:" + tdesc);
        // fee must be a whole-number string. Otherwise NumberFormatException is thrown before
        // isDoMi is set.
        miBuyInfoOnline.setMiBi(Integer.parseInt(fee));

        // tdesc: balance&vip&lv&partyName&roleName&serverName
        String[] tdescs = tdesc.split("&", -1);
        // tdesc needs six '&' fields, e.g. "100&3&20&guild&hero&s1". Trailing empty fields are
        // kept, so "100&3&20&guild&hero&" sends serverName "".
        Bundle mBundle = new Bundle();
        mBundle.putString("balance", tdescs[0]);
        mBundle.putString("vip", tdescs[1]);
        mBundle.putString("lv", tdescs[2]);
        mBundle.putString("partyName", tdescs[3]);
        mBundle.putString("roleName", tdescs[4]);
        // roleId is the uid from the last successful login, not a field of tdesc.
        mBundle.putString("roleId", userId);
        mBundle.putString("serverName", tdescs[5]);
        // Set only after parsing and the Bundle have succeeded, so a bad fee or a short tdesc
        // throws without leaving the flag set.
        isDoMi = true;
        MiCommplatform.getInstance().miUniPayOnline(context, miBuyInfoOnline,
                mBundle, new OnPayProcessListener() {

                    @Override
                    public void finishPayProcess(int code) {

                        isDoMi = false;
                        switch (code) {
                            case 0:
                                // 购买成功
                                Log.i("SDK", "购买成功");
                                // Lua receives "1" for success and "0" for failure (-18003 or any
                                // unlisted code); cancel and in-progress send nothing.
                                LuaJavaBridge.callLuaFunctionWithString(callback, "1");
                                break;
                            case -18004:
                                // 取消购买
                                Log.i("SDK", "取消购买 ");
                                break;
                            case -18003:
                                // 购买失败
                                Log.i("SDK", "买失败" + code);
                                LuaJavaBridge.callLuaFunctionWithString(callback, "0");
                                break;
                            case -18006:
                                // 操作正在进行中
                                Log.i("SDK", "操作正在进行中 ");
                                break;
                            default:
                                // 购买失败
                                Log.i("SDK", "购买失败" + code);
                                LuaJavaBridge.callLuaFunctionWithString(callback, "0");
                                break;
                        }
                    }
                });
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {

        // Gives Cocos2d-x the Lua-aware GL view in place of the default surface.
        return new LuaGLSurfaceView(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // While a login or payment started by doLogin or pay is still open, onResume runs right
        // after the pause.
        if (isDoMi) {
            onResume();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
