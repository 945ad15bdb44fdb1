package app.texture;

import loading.LoadCallback;

/**
 * Immutable configuration record whose values are copied from a {@link Builder}.
 */
public final class TextureConfig {

    public final boolean enabled;

    public final int maxSize;

    public final boolean persist;

    public final int level;

    public final LoadCallback loader;

    public final boolean reuse;

    /**
     * Copies every value once, so later Builder changes do not affect this config. loader is
     * copied by reference.
     */
    public TextureConfig(Builder b) {
        this.enabled = b.enabled;
        this.maxSize = b.maxSize;
        this.persist = b.persist;
        this.level   = b.level;
        this.loader  = b.loader;
        this.reuse   = b.reuse;
    }

    /**
     * Mutable holder of the values for a {@link TextureConfig}; the field
     * initialisers are the defaults.
     */
    public static final class Builder {

        public LoadCallback loader;

        public boolean enabled = false;

        public int maxSize = 0;

        public boolean persist = false;

        /**
         * level defaults to 1. Every other default is false, 0 or null.
         */
        public int level = 1;

        public boolean reuse = false;
    }
}
