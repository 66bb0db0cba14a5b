/*
 * Carries one writer step to the key write listeners.
 */
package graphml.io.output;

/** A step of the written document (see KeyWriteListener): the graph context and the element, if any. */
public class KeyWriteContext extends ValueWriteContext {
  private final GraphWriteContext myGraphContext;
  /**
   * This is null for document steps, the graph for graph steps, and otherwise the node or edge.
   */
  private final Object myElement;

  public KeyWriteContext(GraphWriteContext graphContext, Object element) {
    // Shares the graph context's output, so listeners write into the open element.
    super(graphContext.getWriter());
    myGraphContext = graphContext;
    myElement = element;
  }

  public GraphWriteContext getGraphContext() { return myGraphContext; }
  public Object getElement() { return myElement; }
}
