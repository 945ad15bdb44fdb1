package mediation;

/**
 * The option sets of the consent form, an enum unboxed to ints: 0 is none, any other value is
 * ordinal + 1. Names are the constants' names, in the order of ConsentManager's switch.
 */
public final class ConsentFormOptions {

    private static final String[] NAMES = {
            "PERSONALIZED",
            "NON_PERSONALIZED",
            "BOTH",
            "PERSONALIZED_AD_FREE",
            "NON_PERSONALIZED_AD_FREE",
            "ALL"
    };

    /**
     * Like an enum's valueOf, an unknown name throws IllegalArgumentException.
     */
    public static int valueOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No constant " + name);
    }

    public static String toName(int value) {
        return NAMES[value - 1];
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
