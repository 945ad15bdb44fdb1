// Stand-in for the engine's scene: the root entity that is updated each frame and receives touches.
package entity;

import android.view.MotionEvent;

import entity.SpriteViewImpl;

public class Scene extends SpriteViewImpl {

    public Scene() {
        super(0, 0);
    }

    public boolean onSceneTouchEvent(MotionEvent event) {
        return false;
    }
}
