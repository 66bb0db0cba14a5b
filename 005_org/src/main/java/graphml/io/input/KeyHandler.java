// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.input;

import org.w3c.dom.Element;

/** Written from its callers in this project: only the members that they use. */
public class KeyHandler {
  public void handleKey(ReadContext p0, Element p1) { }
}
