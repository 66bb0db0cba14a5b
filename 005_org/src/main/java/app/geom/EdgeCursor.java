/*
 * Offers one-letter aliases over the base cursor: e tests ok, a reads the edge, f and g advance,
 * and i rewinds. edge() casts to this package's Edge, so a list holding other objects fails with
 * ClassCastException.
 */
package app.geom;

import java.util.List;

/** An edge cursor (see app.base.EdgeCursor) with the short names some layouts call. */
public class EdgeCursor extends app.base.EdgeCursor {
  public EdgeCursor(List edges) {
    super(edges);
  }

  public Edge edge() { return (Edge) super.edge(); }
  public boolean e() { return ok(); }
  public <R> R a() { return (R) edge(); }
  public void f() { next(); }
  /** Back to the first edge. */
  public void i() { toFirst(); }
  /** On to the next edge (as f). */
  public void g() { next(); }
}
