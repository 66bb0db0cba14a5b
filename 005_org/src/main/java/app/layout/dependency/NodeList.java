// Generated from this project's calls; remove this line before editing by hand.
package app.layout.dependency;

import app.layout.label.model.LayoutModel;
import java.util.Iterator;

/** Written from its callers in this project: only the members that they use. */
public class NodeList {
  public NodeList() {}
  public NodeList(int p0, LayoutModel p1) {}
  public void i() { }
  public int g() { return 0; }
  public Segment a(Object p0) { return null; }
  public boolean b(Object p0, Object p1) { return false; }
  public Iterator e() { return null; }
  public void d() { }
}
