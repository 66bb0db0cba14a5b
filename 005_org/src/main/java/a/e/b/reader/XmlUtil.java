// Generated from this project's calls; remove this line before editing by hand.
package a.e.b.reader;

import org.w3c.dom.Node;

/** Written from its callers in this project: only the members that they use. */
public class XmlUtil {
  /**
   * Static, so it needs no instance, and the result type R is picked at each call site rather than
   * checked here.
   */
  public static <R> R findChildElement(Node p0, String p1, String p2) { return null; }
}
