// Stand-in for the engine's GL state: the blend factors set for drawing, and their reset.
package render;

public class RenderState {

    public int blendSource = 1;
    public int blendDestination = 771;

    public void setBlend(int source, int destination) {
        blendSource = source;
        blendDestination = destination;
    }

    public void reset() {
        setBlend(1, 771);
    }
}
