/*
 * Carries one key element to the element listeners and holds the data handler they choose for it.
 */
package graphml.io.input;

import org.w3c.dom.Element;

/**
 * A GraphML element as it is read. For a key element, a listener may set the data handler that
 * reads the data elements of that key.
 */
public class ReadElementContext {
  private final ReadContext myContext;
  private final Element myElement;
  /**
   * This is null until a listener sets it, and the reader registers the key only when it is set.
   */
  private DataHandler myDataHandler;

  public ReadElementContext(ReadContext context, Element element) {
    myContext = context;
    myElement = element;
  }

  public ReadContext getContext() { return myContext; }
  public Element getElement() { return myElement; }
  public DataHandler getDataHandler() { return myDataHandler; }
  public void setDataHandler(DataHandler handler) { myDataHandler = handler; }
}
