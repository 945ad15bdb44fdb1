package defaults;

/**
 * Holder of the flag defaults; FalseFlag reads instance to have it initialized.
 */
public final class FlagDefaults {

    public static final FlagDefaults instance = new FlagDefaults();
}
