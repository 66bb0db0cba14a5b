/*
 * A test input class that extends Shape and implements Drawable, with a private field, a static
 * list field and an overridden area.
 */
package shapes;

import java.util.List;

public class Circle extends Shape implements Drawable {
  private double radius;
  static List<Circle> created;

  public Circle(double radius) {
    super("circle");
    this.radius = radius;
  }

  public double area() {
    return Math.PI * radius * radius;
  }

  public void draw(java.io.PrintStream out, int scale) {
    out.println("(" + radius * scale + ")");
  }
}
