/*
 * Sets the SDK's app ID, key, online app type and landscape orientation once when the process
 * starts. It then initialises MiCommplatform before any activity can call doLogin or pay.
 */
package com.vellezo.DragonCall2;

import android.app.Application;
import android.util.Log;

import com.vellezo.DragonCall2.util.MIConstant;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class OnlineApplication extends Application {

	public static MiAppInfo appInfo;
	

	
	@Override
	public void onCreate() {
		
		super.onCreate();
		Log.i("SDK", "in...application..onCreate");
		
		appInfo = new MiAppInfo();
		appInfo.setAppId(MIConstant.AppID);
		appInfo.setAppKey(MIConstant.AppKey);
		appInfo.setAppType(MiAppType.online);
		appInfo.setOrientation(ScreenOrientation.horizontal);
		// Init gets the application, not an activity, and the MiAppInfo is kept in the static
		// appInfo.
		MiCommplatform.Init(OnlineApplication.this, appInfo);
		
	}

	
}
