package control;

/**
 * What drives an item list.
 */
public interface Controller {
}
