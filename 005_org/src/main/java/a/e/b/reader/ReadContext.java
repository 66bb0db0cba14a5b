// Generated from this project's calls; remove this line before editing by hand.
package a.e.b.reader;

/** Written from its callers in this project: only the members that they use. */
public class ReadContext {
  /**
   * The result type R is chosen by the caller's assignment, not by the Class argument.
   */
  public <R> R get(Class p0) { return null; }
}
