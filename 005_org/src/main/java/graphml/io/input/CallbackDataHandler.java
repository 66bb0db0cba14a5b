/*
 * Lets a document listener turn a data element's content into a value, and falls back to the plain
 * text handling of DataHandler when no listener is set.
 */
package graphml.io.input;

import org.w3c.dom.Node;

/** A data handler that lets a callback read the content; without one, the content's text is the value. */
public class CallbackDataHandler extends DataHandler {
  private final ReadDocumentListener myCallback;

  public CallbackDataHandler() { this(null); }

  public CallbackDataHandler(ReadDocumentListener callback) { myCallback = callback; }

  protected Object parseValue(ReadContext ctx, Node content) {
    if (myCallback == null) return super.parseValue(ctx, content);
    ReadDocumentContext dctx = new ReadDocumentContext(ctx, content);
    myCallback.onRead(dctx);
    // This is null if the callback set no value; the handled flag is not checked.
    return dctx.getValue();
  }
}
