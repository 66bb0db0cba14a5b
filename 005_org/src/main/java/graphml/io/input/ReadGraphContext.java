/*
 * Carries one reader step to the read listeners.
 */
package graphml.io.input;

import org.w3c.dom.Element;

/** A step of the read (see ReadListener): the XML element and the graph element made from it, if any. */
public class ReadGraphContext {
  private final ReadContext myContext;
  private final Element myElement;
  /**
   * This is null for document and key steps, the target graph for graph steps, and otherwise the
   * node or edge just made.
   */
  private final Object myGraphElement;

  public ReadGraphContext(ReadContext context, Element element, Object graphElement) {
    myContext = context;
    myElement = element;
    myGraphElement = graphElement;
  }

  public ReadContext getContext() { return myContext; }
  public Element getElement() { return myElement; }
  public Object getGraphElement() { return myGraphElement; }
}
