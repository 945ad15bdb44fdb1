// Stand-in for androidx core's ContextCompat: the shared lock object of its resource lookups.
package compat;

public final class ContextCompat {

    public static final Object LOCK = new Object();
}
