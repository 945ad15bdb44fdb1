/*
 * Contract for objects with an integer position and size, where only the position has setters.
 */
package sprites;

public interface Bounded {

	public int getX();

	public int getY();

	public int getWidth();

	public int getHeight();

	public void setX(int x);

	public void setY(int y);
}
