// Stand-in for the engine's textured sprite: an entity showing a texture region, sized from it, with blend factors.
package sprite;

import camera.Camera;
import entity.SpriteViewImpl;
import render.RenderState;
import render.VertexBufferManager;
import shape.Shape;

public class TexturedSprite extends SpriteViewImpl {

    public final Shape region;
    public final VertexBufferManager bufferManager;
    // GL_ONE, GL_ONE_MINUS_SRC_ALPHA
    public int blendSource = 1;
    public int blendDestination = 771;

    public TexturedSprite(float x, float y, Shape region, VertexBufferManager bufferManager) {
        super(x, y);
        this.region = region;
        this.bufferManager = bufferManager;
        setSize(region.getWidth(), region.getHeight());
    }

    public void onPreDraw(RenderState gl, Camera viewport) {
        gl.setBlend(blendSource, blendDestination);
    }
}
