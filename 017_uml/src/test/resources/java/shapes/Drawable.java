/*
 * A one-method test interface that Circle implements.
 */
package shapes;

public interface Drawable {
  void draw(java.io.PrintStream out, int scale);
}
