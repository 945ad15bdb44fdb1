/*
 * Joins three strings through a builder presized to capacity.
 */
package support;

public class TripleConcat {

    public static String concat(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }
}
