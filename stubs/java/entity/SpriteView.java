// Stand-in for the engine's entity interface: a positioned, sized, rotatable node of the scene graph.
package entity;

public interface SpriteView {
    float getX();

    float getY();

    void setPosition(float x, float y);

    float getWidth();

    float getHeight();

    void setSize(float width, float height);

    float getRotation();

    void setRotation(float rotation);

    float getAlpha();

    void setAlpha(float alpha);

    void setVisible(boolean visible);

    void setIgnoreUpdate(boolean ignoreUpdate);

    boolean hasParent();

    boolean detach();

    void dispose();
}
