package app.util;

import java.util.Random;

/**
 * Math helpers
 */
public final class MathUtil {

	static {
		// the generator is created but not kept
		new Random(System.nanoTime());
	}


	/**
	 * Checks whether <code>n</code>
	 * is a power of 2 [2<sup>n</sup>]
	 *
	 * @param n number to check
	 * @return <code>true</code>
	 * if the number is a rounded power of 2, <br/>
	 * <code>false</code> otherwise
	 */
	public static final boolean isPowerOfTwo(int n) {
		// Clearing the lowest set bit leaves zero only for single-bit values: 8 & 7 == 0, while 6
		// & 5 == 4.
		return (n != 0) && (n & (n - 1)) == 0;
	}

}
