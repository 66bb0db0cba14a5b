// Generated from this project's calls; remove this line before editing by hand.
package app.layout.dependency;

import app.layout.label.model.LayoutModel;

/** Written from its callers in this project: only the members that they use. */
public class Separator {
  public void a(LayoutModel p0, NodeList p1, NodeList p2) { }
}
