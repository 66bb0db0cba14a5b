/*
 * Lets a handler read a key element, as DataHandler does to get the key's default.
 */
package graphml.io.input;

import org.w3c.dom.Element;

/** Handles a key element of the document. */
public abstract class KeyHandler {
  public abstract void handleKey(ReadContext ctx, Element keyElement);
}
