package app.game.sprites;

/**
 * The scene a sprite reports to.
 */
public interface GameWorld {
}
