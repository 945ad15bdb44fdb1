// Stand-in for the engine's scene: the root entity that is updated each frame and receives touches.
package m5;

import android.view.MotionEvent;

import entity.SpriteViewImpl;

public class b_2 extends SpriteViewImpl {

    public b_2() {
        super(0, 0);
    }

    public boolean onSceneTouchEvent(MotionEvent event) {
        return false;
    }
}
