/*
 * Robolectric tests that launch the game activity and drive its static login and pay entry points
 * against the stubbed SDK, whose preset codes choose each branch. What reaches Lua is read back
 * from the log the bridge stub writes under the tag Lua. Each test calls start() first, because
 * setLoginResult and setPayResult write to the stub instance that the launch creates, and they
 * would fail on null before it exists.
 */
package com.vellezo.DragonCall2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.vellezo.DragonCall2.util.WifiAndNetUtil;
import com.vellezo.DragonCall2.view.LuaGLSurfaceView;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DragonCall2Test {

    /**
     * Six fields split on '&'; the pay test expects them as balance, vip, lv, partyName, roleName
     * and serverName, in that order.
     */
    private static final String TDESC = "100&3&20&guild&hero&s1";

    /** Starts the launcher activity that the manifest names. */
    private static ActivityController<DragonCall2> start() {
        Application app = RuntimeEnvironment.getApplication();
        // Going through the launch intent also checks that the manifest names DragonCall2 as
        // launcher; setup() then takes the activity through create to resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(DragonCall2.class, launch).setup();
    }

    /** What the Lua functions received, as "handle <- value". */
    private static List<String> lua() {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
            got.add(item.msg);
        }
        return got;
    }

    @Test
    public void startsTheGame() {
        DragonCall2 activity = start().get();
        assertEquals(DragonCall2.class.getName(), activity.getIntent().getComponent().getClassName());
        assertTrue(activity.getApplication() instanceof OnlineApplication);
        assertEquals("com.vellezo.DragonCall2.swi.mi", activity.getPackageName());
        assertNotNull(MiCommplatform.getInstance());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(WifiAndNetUtil.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void loginHandsLuaTheAccountOrEmptyOrNothing() {
        start();
        // Code 0 with an account should give Lua a JSON status 1 with uid 123 as uin; -102 gives
        // an empty string, and -12 sends nothing, as the expected list below shows.
        MiCommplatform.setLoginResult(0, new MiAccountInfo(123, "s1"));
        DragonCall2.doLogin(7);
        assertFalse(DragonCall2.isDoMi);
        MiCommplatform.setLoginResult(-102, null);
        DragonCall2.doLogin(8);
        assertFalse(DragonCall2.isDoMi);
        MiCommplatform.setLoginResult(-12, null);
        DragonCall2.doLogin(9);
        assertFalse(DragonCall2.isDoMi);
        assertEquals(List.of(
                "7 <- {\"msg\":\"\",\"status\":\"1\",\"params\":{\"uin\":\"123\",\"sessionId\":\"s1\"}}",
                "8 <- "), lua());
    }

    @Test
    public void payBuildsTheOrderAndHandsLuaTheResult() {
        start();
        MiCommplatform.setLoginResult(0, new MiAccountInfo(42, "s"));
        // Logs in first so the pay extras carry uid 42 as roleId.
        DragonCall2.doLogin(1);
        MiCommplatform.setPayResult(0);
        DragonCall2.pay("gem", TDESC, "6", "p1", "srv1", 5);
        MiBuyInfoOnline order = MiCommplatform.getInstance().getLastBuyInfo();
        // The price string "6" arrives as the integer 6, and the fifth argument becomes the user
        // info.
        assertEquals(6, order.getMiBi());
        assertEquals("srv1", order.getCpUserInfo());
        // The order id is 32 lowercase hex characters and is new for each pay, as the repeat call
        // below checks.
        assertTrue(order.getCpOrderId().matches("[0-9a-f]{32}"));
        Bundle extras = MiCommplatform.getInstance().getLastBuyExtras();
        assertEquals("100 3 20 guild hero s1 42", String.join(" ", extras.getString("balance"),
                extras.getString("vip"), extras.getString("lv"), extras.getString("partyName"),
                extras.getString("roleName"), extras.getString("serverName"), extras.getString("roleId")));
        DragonCall2.pay("gem", TDESC, "6", "p1", "srv1", 5);
        assertNotEquals(order.getCpOrderId(), MiCommplatform.getInstance().getLastBuyInfo().getCpOrderId());
        // Pay code 0 hands Lua 1 through the last argument, handle 5.
        assertEquals("5 <- 1", lua().get(lua().size() - 1));
    }

    @Test
    public void payFailsUnpaidCancelsSilentlyAndKeepsBadInputFromPinningIsDoMi() {
        start();
        // With no setPayResult, the stub's default -18003 applies and Lua gets 0.
        DragonCall2.pay("gem", TDESC, "6", "p1", "srv1", 3);
        assertEquals(List.of("3 <- 0"), lua());
        MiCommplatform.setPayResult(-18004);
        // Code -18004 sends Lua nothing, so the count stays at one; the empty last field still
        // yields an empty serverName rather than an error.
        DragonCall2.pay("gem", "100&3&20&guild&hero&", "6", "p1", "srv1", 4);
        assertEquals("", MiCommplatform.getInstance().getLastBuyExtras().getString("serverName"));
        assertEquals(1, lua().size());
        assertFalse(DragonCall2.isDoMi);
        // A price that is not a number throws, yet isDoMi must not be left true afterward.
        assertThrows(NumberFormatException.class, () -> DragonCall2.pay("gem", TDESC, "abc", "p1", "srv1", 5));
        assertFalse(DragonCall2.isDoMi);
    }

    @Test
    public void pauseResumesAgainOnlyWhileTheSdkIsOpen() {
        ActivityController<DragonCall2> game = start();
        // An array so the anonymous callback can count; setup() already resumed before
        // registering, so counting starts at 0.
        int[] resumes = {0};
        game.get().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumes[0]++; }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        DragonCall2.isDoMi = true;
        // While isDoMi is true, a pause alone brings one resume: 0 becomes 1.
        game.pause();
        assertEquals(1, resumes[0]);
        DragonCall2.isDoMi = false;
        // Once it is false, the explicit resume counts (1 to 2) and the pause adds none.
        game.resume().pause();
        assertEquals(2, resumes[0]);
    }
}
