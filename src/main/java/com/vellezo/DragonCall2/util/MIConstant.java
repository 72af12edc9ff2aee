/*
 * Holds the app ID and key that OnlineApplication copies into MiAppInfo.
 */
package com.vellezo.DragonCall2.util;

public class MIConstant {

	public static String AppID = "YOUR_APP_ID"; 
	public static String AppKey = "YOUR_APP_KEY";

}
