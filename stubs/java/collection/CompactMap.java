// Stand-in for androidx.collection's ArrayMap: a map kept in the platform's ArrayMap.
package collection;

import android.util.ArrayMap;

public class CompactMap<K, V> {
    public final ArrayMap<K, V> map = new ArrayMap<>();
}
