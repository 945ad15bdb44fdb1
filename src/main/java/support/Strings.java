package support;

public class Strings {

    /**
     * Starts a builder with the given text, for chains such as builder("prt").append(1).
     */
    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }
}
