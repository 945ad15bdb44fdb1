/*
 * Base for rectangular objects that store integer position and size in public fields and expose
 * them through the Bounded getters and position setters.
 */
package sprites;

public abstract class Box implements Bounded {

	public int x, y;
	public int width, height;

	public Box(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		// For a subclass named Tile, 32 wide and 16 high at 5,7, this prints Tile( 32x16 @ 5/7 ).
		return getClass().getSimpleName() + "( " + width + "x" + height + " @ " + x + "/" + y + " )";
	}

	@Override
	public void setX(int x) {
		this.x = x;
	}

	@Override
	public void setY(int y) {
		this.y = y;
	}
}
