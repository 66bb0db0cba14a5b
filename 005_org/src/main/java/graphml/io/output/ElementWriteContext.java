// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.output;

/** Written from its callers in this project: only the members that they use. */
public class ElementWriteContext {
  public boolean isHandled() { return false; }
}
