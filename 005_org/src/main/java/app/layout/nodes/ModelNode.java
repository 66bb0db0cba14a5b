// Generated from this project's calls; remove this line before editing by hand.
package app.layout.nodes;

/** Written from its callers in this project: only the members that they use. */
public class ModelNode {
  public <R> R a() { return null; }
}
