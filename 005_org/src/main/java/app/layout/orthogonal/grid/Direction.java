/*
 * Four fixed directions, each with a unit step and a one-character sign. The steps use screen
 * coordinates, where x grows to the right and y grows downward.
 */
package app.layout.orthogonal.grid;

/** The direction an edge of the orthogonal grid runs in, from its source to its target. */
public class Direction {
  public static final Direction LEFT = new Direction("<", -1, 0);
  /**
   * UP has dy -1 because y grows downward.
   */
  public static final Direction UP = new Direction("^", 0, -1);
  public static final Direction RIGHT = new Direction(">", 1, 0);
  public static final Direction DOWN = new Direction("_", 0, 1);

  private final String mySign;
  private final int myDx, myDy;

  /**
   * Private, so these four are the only instances and == is enough to tell them apart, as matches
   * does.
   */
  private Direction(String sign, int dx, int dy) {
    mySign = sign;
    myDx = dx;
    myDy = dy;
  }

  public boolean matches(Object direction) { return this == direction; }
  public int getDx() { return myDx; }
  public int getDy() { return myDy; }
  /**
   * True for LEFT and RIGHT, whose dy is 0.
   */
  public boolean isHorizontal() { return myDy == 0; }

  public Direction opposite() {
    // Any direction other than LEFT, RIGHT or UP is DOWN, which maps to UP.
    return this == LEFT ? RIGHT : this == RIGHT ? LEFT : this == UP ? DOWN : UP;
  }

  public String toString() { return mySign; }
}
