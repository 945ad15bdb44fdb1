package support;

public class Hashes {

    /**
     * A StringBuilder capacity: n plus the length of s, never negative.
     */
    public static int hash(String s, int n) {
        return Math.max(0, n + String.valueOf(s).length());
    }
}
