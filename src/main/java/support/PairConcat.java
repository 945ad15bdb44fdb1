/*
 * Joins two strings through a builder presized to capacity.
 */
package support;

public class PairConcat {

    public static String concat(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }
}
