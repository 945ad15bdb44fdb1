package core;

/**
 * Something the scene ticks once per update while its view takes updates.
 */
public interface GameObject {
    void tick(float dt);
}
