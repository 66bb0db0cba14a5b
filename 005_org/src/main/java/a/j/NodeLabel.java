// Generated from this project's calls; remove this line before editing by hand.
package a.j;

/** Written from its callers in this project: only the members that they use. */
public class NodeLabel {
  public <R> R getModel() { return null; }
  public <R> R getModelParameter() { return null; }
}
