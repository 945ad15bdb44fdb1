// Stand-in for the engine's entity: a scene graph node that ticks its owner and its children on each update.
package entity;

import core.GameObject;

import java.util.ArrayList;

public class SpriteViewImpl implements SpriteView {

    public float x, y, width, height, rotation;
    public final Color color = new Color();
    public boolean visible = true;
    public boolean ignoreUpdate;
    public SpriteViewImpl parent;
    public final ArrayList<SpriteViewImpl> children = new ArrayList<>();
    public GameObject owner;

    public static class Color {
        public float alpha = 1f;
    }

    public SpriteViewImpl(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Adds the child with no check that it already has a parent, unlike the engine's entity, which
     * throws if it does.
     */
    public void attach(SpriteView child) {
        SpriteViewImpl node = (SpriteViewImpl) child;
        node.parent = this;
        children.add(node);
    }

    public void setOwner(GameObject owner) {
        this.owner = owner;
    }

    // Ticks the owner, then the children; a node that ignores updates skips both.
    public void onUpdate(float delta) {
        if (ignoreUpdate) return;
        if (owner != null) owner.tick(delta);
        for (SpriteViewImpl child : new ArrayList<>(children)) {
            child.onUpdate(delta);
        }
    }

    @Override
    public boolean hasParent() {
        return parent != null;
    }

    @Override
    public boolean detach() {
        if (parent == null) return false;
        parent.children.remove(this);
        parent = null;
        return true;
    }

    @Override
    public void dispose() {
        // Holds no GL buffers, so there is nothing to free.
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public float getAlpha() {
        return color.alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        color.alpha = alpha;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setIgnoreUpdate(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }
}
