package mediation;

/**
 * A pool of a fixed number of slots; size counts the slots that hold an object.
 */
public class ObjectPool<T> {
    public final Object[] slots;
    public int size;

    public ObjectPool(int capacity, int size) {
        this.slots = new Object[capacity];
        this.size = size;
    }
}
