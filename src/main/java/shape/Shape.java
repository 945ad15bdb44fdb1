package shape;

import graphics.Texture;

/**
 * Rozhraní všech tvarů.
 */

public interface Shape {
    /**
     * TextureRegion returns its edges as fractions of the texture size.
     */
    float getLeft();

    float getRight();

    float getTop();

    float getBottom();

    /**
     * @return the width of this region.
     */
    float getWidth();

    /**
     * @return the height of this region.
     */
    float getHeight();

    boolean isRotated();

    Texture getTexture();
}
