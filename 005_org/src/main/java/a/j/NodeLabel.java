// Generated from this project's calls; remove this line before editing by hand.
package a.j;

import a.layout.LabelModel;

/** Written from its callers in this project: only the members that they use. */
public class NodeLabel {
  public LabelModel getModel() { return null; }
  /**
   * The model and its parameter are separate properties, and the parameter is an untyped Object,
   * so nothing here checks that it fits the model.
   */
  public Object getModelParameter() { return null; }
  public void setModel(LabelModel p0) { }
  public void setModelParameter(Object p0) { }
}
