package app.wallpaper;

import render.VertexBufferManager;
import camera.Camera;
import shape.Shape;
import render.RenderState;
import sprite.TexturedSprite;

/**
 * TexturedSprite created by TextureLoader for the incoming background layer.
 * Resets the render state after its own pre-draw, like the anonymous
 * sprite in BackgroundScene.loadBackground().
 */
public class BackgroundSprite extends TexturedSprite {

    /**
     * loader is unused. The remaining four arguments go unchanged to the TexturedSprite
     * constructor.
     */
    public BackgroundSprite(TextureLoader loader, float width, float height, Shape shape, VertexBufferManager bufferManager) {
        super(width, height, shape, bufferManager);
    }

    @Override
    public void onPreDraw(RenderState gl, Camera viewport) {
        // Resets the render state after drawing setup, the same as the current background layer
        // does.
        super.onPreDraw(gl, viewport);
        gl.reset();
    }
}
