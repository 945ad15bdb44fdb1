/*
 * Holds two constant int arrays of resource identifiers, one named for settings and one for
 * styleable values.
 */
package app.res;

/**
 * Resource Ids holder
 */
public final class ResourceIds {

	public static final int[] settingsIds = {
			2130969018,
			2130969295
	};
	public static final int[] styleableIds = {
		16842931,
		2130969027,
		2130969028,
		2130969029,
		2130969074,
		2130969083,
		2130969084,
	};
}
