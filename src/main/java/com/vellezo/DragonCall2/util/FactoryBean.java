package com.vellezo.DragonCall2.util;

import android.content.Context;

public class FactoryBean {

	private static Context context;
	private static Class<?> rClass;

	/**
	 * Keeps the context and the R class that rClassName names; throws when that class is missing.
	 */
	public static void init(Context context, String rClassName) {
		FactoryBean.context = context;
		try {
			rClass = Class.forName(rClassName);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("R class not found: " + rClassName, e);
		}
	}
}
