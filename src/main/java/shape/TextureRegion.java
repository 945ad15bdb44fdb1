/*
 * Describes a rectangle within a texture, turning its pixel position and size into texture
 * coordinates between 0 and 1 once, at construction. A rotated region is stored with its width and
 * height swapped, so the spans are swapped and the width and height getters swap them back.
 */
package shape;

import graphics.Texture;

public class TextureRegion extends BaseShape {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public float x;
    public float y;

    public float widthSpan;
    public float heightSpan;

    public final boolean rotated;

    public TextureRegion(Texture texture, float x, float y, float width, float height, boolean rotated) {
        super(texture);
        this.x = x;
        this.y = y;
        this.rotated = rotated;
        if (rotated) {
            widthSpan = height;
            heightSpan = width;
        } else {
            widthSpan = width;
            heightSpan = height;
        }

        final float textureWidth = texture.getWidth();
        final float textureHeight = texture.getHeight();
        // For a 256x128 texture and x=64, y=32, width 32, height 16, this gives left 0.25, right
        // 0.375, top 0.25 and bottom 0.375; if rotated, the spans become 16 and 32, giving right
        // 0.3125 and bottom 0.5.
        this.left = this.x / textureWidth;
        this.right = (this.x + widthSpan) / textureWidth;
        this.top = y / textureHeight;
        this.bottom = (y + heightSpan) / textureHeight;
    }

    @Override
    public float getLeft() {
        return left;
    }

    @Override
    public float getRight() {
        return right;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public float getBottom() {
        return bottom;
    }

    @Override
    public float getWidth() {
        return rotated ? heightSpan : widthSpan;
    }

    @Override
    public float getHeight() {
        return rotated ? widthSpan : heightSpan;
    }

    @Override
    public boolean isRotated() {
        return rotated;
    }
}
