/*
 * An abstract test base class that Circle extends, holding a protected final name.
 */
package shapes;

/** A named shape. */
public abstract class Shape {
  protected final String name;

  protected Shape(String name) {
    this.name = name;
  }

  public abstract double area();
}
