/*
 * Carries one node or edge to the element write listeners and reports whether one of them wrote it
 * all.
 */
package graphml.io.output;

/** The graph element (node or edge) being written; a listener that writes it all marks it handled. */
public class ElementWriteContext extends ValueWriteContext {
  private final GraphWriteContext myGraphContext;
  private final Object myElement;
  /**
   * Once this is set, later listeners are skipped and the writer writes no key data for that
   * element.
   */
  private boolean myHandled;

  public ElementWriteContext(GraphWriteContext graphContext, XmlOutput writer, Object element) {
    super(writer);
    myGraphContext = graphContext;
    myElement = element;
  }

  public GraphWriteContext getGraphContext() { return myGraphContext; }
  public Object getElement() { return myElement; }
  public boolean isHandled() { return myHandled; }
  public void setHandled(boolean handled) { myHandled = handled; }
}
