package support;

public class Capacities {

    /**
     * A StringBuilder capacity: n plus the length of s, never negative.
     */
    public static int plusLength(String s, int n) {
        return Math.max(0, n + String.valueOf(s).length());
    }
}
