// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.input;

import org.w3c.dom.Element;

/** Written from its callers in this project: only the members that they use. */
public class ReadElementContext {
  public ReadContext getContext() { return null; }
  public Element getElement() { return null; }
  public void setDataHandler(DataHandler p0) { }
}
