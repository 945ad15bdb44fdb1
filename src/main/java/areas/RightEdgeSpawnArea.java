/*
 * Spans the full height, from x = width out to width + margin/2.
 */
package areas;

import support.AdUtils;

public class RightEdgeSpawnArea extends SpawnArea {

    @Override
    public void applyMargin(float margin) {
        minX = AdUtils.width;
        maxX = AdUtils.width + margin / 2;
        minY = 0;
        maxY = AdUtils.height;
    }
}
