/*
 * Runs the service under Robolectric while switching the shadow connectivity state between wifi
 * and none. It checks that the service logs once at create, once per broadcast while running, and
 * not after destroy.
 */
package com.vellezo.DragonCall2.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiAndNetUtilTest {

    @Test
    public void logsTheConnectionAtStartAndEachChangeWhileRunning() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi is set before create so the onCreate call logs wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ServiceController<WifiAndNetUtil> service = Robolectric.buildService(WifiAndNetUtil.class).create();
        // A null active network is what the next broadcast should log as none.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        app.sendBroadcast(change);
        // Broadcasts reach the receiver only when the main looper runs, so each send is followed
        // by idle.
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
        // The service unregistered its receiver on destroy, so this send adds no line.
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK")) {
            if (item.msg.startsWith("net: ")) {
                logged.add(item.msg);
            }
        }
        assertEquals(List.of("net: wifi", "net: none"), logged);
    }
}
