// Generated from this project's calls; remove this line before editing by hand.
package app.layout.dependency;

import app.geom.LayoutNode2;
import app.layout.label.model.LayoutModel;
import java.util.Iterator;

/** Written from its callers in this project: only the members that they use. */
public class NodeList {
  public NodeList() {}
  public NodeList(int p0, LayoutModel p1) {}
  public void i() { }
  public <R> R g() { return null; }
  public <R> R a(LayoutNode2 p0) { return null; }
  public Iterator e() { return null; }
  public void d() { }
}
