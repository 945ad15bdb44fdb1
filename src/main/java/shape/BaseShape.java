/*
 * Holds a shape's texture and returns it; subclasses supply the bounds.
 */
package shape;

import graphics.Texture;

public abstract class BaseShape implements Shape {
    public final Texture texture;

    public BaseShape(Texture texture) {
        this.texture = texture;
    }

    @Override
    public Texture getTexture() {
        return texture;
    }
}
