/*
 * Anything that can report its bounds as a Rectangle2.
 */
package geom;

/** A part of the plane that has a bounding rectangle. */
public interface Region {
  Rectangle2 asRect();
}
