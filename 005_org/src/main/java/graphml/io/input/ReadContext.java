// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.input;

/** Written from its callers in this project: only the members that they use. */
public class ReadContext {
  public <R> R getListenerRegistry() { return null; }
}
