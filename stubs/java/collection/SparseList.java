// Stand-in for androidx.collection's sparse array: the platform's SparseArray.
package collection;

import android.util.SparseArray;

public class SparseList<E> extends SparseArray<E> {
}
