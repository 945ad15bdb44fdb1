package base;

/**
 * Holder of the base value; not a constant, so reading it initializes this class.
 */
public final class BaseValues {

    public static int value;
}
