/*
 * Passes a node to document listeners and brings back what they read, and its handled flag tells
 * the reader to stop.
 */
package graphml.io.input;

import org.w3c.dom.Node;

/** A document, or the content of a data element, for listeners to read; the one that reads it sets the value. */
public class ReadDocumentContext {
  private final ReadContext myContext;
  private final Node myNode;
  private Object myValue;
  private boolean myHandled;

  public ReadDocumentContext(ReadContext context, Node node) {
    myContext = context;
    myNode = node;
  }

  public ReadContext getContext() { return myContext; }
  public Node getNode() { return myNode; }
  public Object getValue() { return myValue; }
  /**
   * Setting a value also marks the context handled, which ends a whole-document read.
   */
  public void setValue(Object value) {
    myValue = value;
    myHandled = true;
  }
  public boolean isHandled() { return myHandled; }
  /**
   * Lets a listener claim the document without setting a value.
   */
  public void setHandled(boolean handled) { myHandled = handled; }
}
