/*
 * Resolves color state lists and drawables for a context, hiding API level differences. On API 23
 * and later color lookups go straight to the framework. On older versions each lookup first checks
 * a per-context cache keyed by resource id, then inflates XML through ColorStateListInflater and
 * caches the result, and finally falls back to Resources.getColorStateList. The cache is shared
 * across threads and guarded by one lock, and its weak keys drop entries once a Context is no
 * longer strongly reachable.
 */
package appcompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import inflater.ColorStateListInflater;

import java.util.WeakHashMap;

/**
 * Trieda na získanie {@link ColorStateList} a {@link Drawable} pre dané {@code resId}.
 */
@SuppressLint("RestrictedAPI")
public final class AppCompatResources {

    /**
     * Gives each thread one reusable TypedValue so isColorInt need not allocate on every lookup,
     * and concurrent callers never overwrite each other's value.
     */
    public static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();

    /**
     * The outer map is keyed weakly by Context; the inner SparseArray maps a resource id to its
     * cached list and the configuration it was built under.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> sColorStateCaches
            = new WeakHashMap<>(0);

    /**
     * Every read and write of sColorStateCaches happens inside this lock, since neither
     * WeakHashMap nor SparseArray is synchronized.
     */
    public static final Object sColorStateCacheLock = new Object();

    /**
     * Ak je to možné, získa objekt {@link ColorStateList} pre dané {@code resId}. Toto enkapsuluje
     * API kompatibilitu pre {@link Resources#getColorStateList(int)}.
     *
     * @param context Kontext na získanie zdrojov
     * @param resId ID zdroja {@link ColorStateList}
     * @return Objekt {@link ColorStateList}.
     *
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        // From API 23 the framework resolves theme attributes in color lists itself, so the cache
        // and inflater are skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList value = getCachedColorStateList(context, resId);
        if (value != null) {
            return value;
        }
        // Null here means the resource is a plain color or inflation failed; only successfully
        // inflated lists are cached.
        final ColorStateList baseColorStateList = inflateColorStateList(context, resId);
        if (baseColorStateList != null) {
            addColorStateListToCache(context, resId, baseColorStateList);
            return baseColorStateList;
        }

        //noinspection deprecation
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getColorStateList(resId)
                : context.getResources().getColorStateList(resId);
    }

    /**
     * Vráti {@link Drawable} zodpovedajúci {@code resId} pre {@code context}. Je to
     * ekvivalentné {@link ResourceManagerInternal#getDrawable(Context, int)}.
     *
     * @param context Kontext na získanie zdrojov
     * @param resId ID zdroja {@link Drawable}
     * @return Drawable
     *
     */
    public static Drawable getDrawable(Context context, int resId) {
        // Drawables are delegated entirely, with no caching in this class.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static void addColorStateListToCache(Context context, int resId,
                                                 ColorStateList value) {
        synchronized (sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                sColorStateCaches.put(context, entries);
            }
            // Stores the configuration current at insert time so a later lookup can tell whether
            // it still applies.
            entries.append(resId, new ColorStateListCacheEntry(value,
                    context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (sColorStateCacheLock) {
            final SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            // An empty or missing per-context array is a miss without any id lookup.
            if (entries != null && entries.size() > 0) {
                final ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A hit requires an equal configuration: after a device rotation the
                    // orientation differs, so the entry is removed, null is returned and the
                    // caller inflates again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        // Configuration (theme, resource qualifiers) has changed
                        // so remove the cached entry
                        entries.remove(resId);
                    }
                }
            }
        }
        // Null signals a miss, or a stale entry that was just removed.
        return null;
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A value that resolves to a color literal has no XML to parse, so null hands it to the
        // framework fallback.
        if (isColorInt(context, resId)) {
            return null;
        }
        final Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            // The context theme is passed so that theme attribute references inside the XML can be
            // resolved.
            return ColorStateListInflater.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            // Any exception is logged rather than thrown, and the null result makes the caller use
            // the framework lookup.
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    private static boolean isColorInt(Context context, int resId) {
        final Resources r = context.getResources();
        final TypedValue value = getTypedValue();
        // Passing true resolves references, so a color alias that points to a literal color still
        // counts as a color int.
        r.getValue(resId, value, true);

        // The range covers the ARGB8, RGB8, ARGB4 and RGB4 color formats; a file reference such as
        // an XML selector falls outside it.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Creates the thread's TypedValue lazily on its first use.
     */
    private static TypedValue getTypedValue() {
        TypedValue tv = TL_TYPED_VALUE.get();
        if (tv == null) {
            tv = new TypedValue();
            TL_TYPED_VALUE.set(tv);
        }
        return tv;
    }

    /**
     * Pairs a cached list with the configuration it was inflated under.
     */
    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(ColorStateList colorStateList,
                                        Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
