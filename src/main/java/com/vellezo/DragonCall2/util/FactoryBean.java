package com.vellezo.DragonCall2.util;

import android.content.Context;

public class FactoryBean {

	/**
	 * Checks that the R class that rClassName names is there; throws when it is missing.
	 */
	public static void init(Context context, String rClassName) {
		try {
			Class.forName(rClassName);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("R class not found: " + rClassName, e);
		}
	}
}
