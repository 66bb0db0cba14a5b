/*
 * Lets a callback write a key's values and its default in place of their plain text.
 */
package graphml.io.output;

import graphml.io.KeyScope;
import graphml.io.ValueType;

/** A key whose values are written by a callback where one is set, else as their text. */
public class DefaultKeyDefinition extends KeyDefinition {
  private ElementWriteListener myCallback;

  public DefaultKeyDefinition(String name, KeyScope scope, ValueType valueType) {
    super(name, scope, valueType);
  }

  public void setSerializationCallback(ElementWriteListener callback) {
    myCallback = callback;
  }

  protected void writeValue(ValueWriteContext ctx, Object value) {
    // The callback gets the value as its element and no graph context, and it writes through the
    // same output.
    if (myCallback != null) myCallback.onWrite(new ElementWriteContext(null, ctx.getWriter(), value));
    else super.writeValue(ctx, value);
  }
}
