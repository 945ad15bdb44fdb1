package items;

/**
 * An entry of an item list.
 */
public interface ListItem {
}
