// Stand-in for a library's read-only indexed list: size and element by index.
package collections;

public interface IndexedList<T> {

    int size();

    T get(int index);
}
