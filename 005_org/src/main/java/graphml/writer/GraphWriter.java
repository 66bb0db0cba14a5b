// Generated from this project's calls; remove this line before editing by hand.
package graphml.writer;

/** Written from its callers in this project: only the members that they use. */
public interface GraphWriter {
  default void writeGraph(Object p0, AbstractXmlWriter p1) { }
  public interface GraphWriter {
  }
  public static class AbstractXmlWriter {
  }
}
