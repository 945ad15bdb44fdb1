/*
 * Keeps one tag string in a static field shared across the program; it is null until assigned.
 */
package support;

public class Config {
    public static String tag;
}
