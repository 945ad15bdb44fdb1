package areas;

/**
 * A strip along one screen edge where a particle may enter. applyMargin sets the strip for a
 * particle of the given size: it lies just outside the edge, no further out than half the size,
 * so the particle still touches the screen.
 */
public abstract class SpawnArea {

    public float minX, maxX, minY, maxY;

    public abstract void applyMargin(float margin);
}
