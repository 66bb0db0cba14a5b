// Generated from this project's calls; remove this line before editing by hand.
package layout;

import app.layout.Graph;
import app.layout.label.model.LabelLayoutOptions;

/** Written from its callers in this project: only the members that they use. */
public class PortRouter {
  public PortRouter() {}
  public PortRouter(byte p0) {}
  public void setOptions(LabelLayoutOptions p0) { }
  public void doLayout(Graph p0) { }
}
