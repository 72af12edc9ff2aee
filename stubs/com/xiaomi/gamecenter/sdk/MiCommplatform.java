package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

/** Stand-in for Xiaomi's game-center SDK, which no registry serves: only the members this game calls. */
public class MiCommplatform {

    private static MiCommplatform instance;
    /** Nobody signs in and nothing is paid until a test's own call sets another answer. */
    private int loginCode = -102;
    private MiAccountInfo account;
    private int payCode = -18003;
    private MiBuyInfoOnline lastBuyInfo;
    private Bundle lastBuyExtras;

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void setLoginResult(int code, MiAccountInfo account) {
        instance.loginCode = code;
        instance.account = account;
    }

    public static void setPayResult(int code) {
        instance.payCode = code;
    }

    /**
     * Unlike the SDK, which opens its own login screen and answers later, this stub answers the
     * listener at once with the preset code and account.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPayOnline(Activity activity, MiBuyInfoOnline buyInfo, Bundle extras,
                               OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        lastBuyExtras = extras;
        listener.finishPayProcess(payCode);
    }

    public MiBuyInfoOnline getLastBuyInfo() {
        return lastBuyInfo;
    }

    public Bundle getLastBuyExtras() {
        return lastBuyExtras;
    }
}
