/*
 * Holds one key's value handling for a read. handleKey records the key's default, then handleData
 * and handleMissing pass each graph element's value to the acceptor.
 */
package graphml.io.input;

import core.graph.DataAcceptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the data elements of one key: parses each one's content and gives the value of its graph
 * element to the data acceptor. The key's default, where it has one, is parsed when the key is
 * handled and given to each element of the key's scope that has no data element of it.
 */
public class DataHandler extends KeyHandler {
  private DataAcceptor myDataAcceptor;
  private Object myDefault;
  private boolean myHasDefault;

  public DataAcceptor getDataAcceptor() { return myDataAcceptor; }
  public void setDataAcceptor(DataAcceptor acceptor) { myDataAcceptor = acceptor; }

  public void handleKey(ReadContext ctx, Element keyElement) {
    // The search covers all descendants in any namespace, and only the first default is used.
    NodeList defaults = keyElement.getElementsByTagNameNS("*", "default");
    if (defaults.getLength() > 0) {
      // The default is parsed once here, so the same default object goes to every element that
      // lacks this key's data.
      myDefault = parseValue(ctx, defaults.item(0));
      myHasDefault = true;
    }
  }

  public void handleData(ReadContext ctx, Object target, Element data) {
    storeValue(ctx, target, parseValue(ctx, data));
  }

  public void handleMissing(ReadContext ctx, Object target) {
    if (myHasDefault) storeValue(ctx, target, myDefault);
  }

  /** The text of the content. */
  protected Object parseValue(ReadContext ctx, Node content) {
    return content.getTextContent();
  }

  protected void storeValue(ReadContext ctx, Object target, Object value) {
    // Without an acceptor, the value is parsed and then dropped.
    if (myDataAcceptor != null) myDataAcceptor.set(target, value);
  }
}
