/*
 * Adds a as a short alias for set; everything else is inherited.
 */
package app.geom;

/** A map from graph elements to values (see app.base.EdgeMap), with the short name some layouts call. */
public class EdgeMap extends app.base.NodeMap {
  public void a(Object element, Object value) { set(element, value); }
}
