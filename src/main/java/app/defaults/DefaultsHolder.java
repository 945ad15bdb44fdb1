package app.defaults;

import base.BaseValues;

/**
 * Value holder for default values
 */
public final class DefaultsHolder {

	// ====  Very common defaults  ====

	public static final int defaultIndex = 0;

	static {
		// reading the field makes sure BaseValues is initialized
		int value = BaseValues.value;
	}
}
