/*
 * Describes one GraphML key and writes it. writeKey writes the key element with its for and
 * attr.name attributes, plus attr.type and a default where present, and writeData writes one data
 * element per graph element. Values come from the data provider through getValue and are written
 * by writeValue, which subclasses override to change how values look. Both writeKey and writeData
 * go through writeValue.
 */
package graphml.io.output;

import core.graph.DataMap2;
import graphml.io.ValueType;

/**
 * A GraphML key: its name, scope and value type, the data provider its values come from, and an
 * optional default. It writes its key element and, for each element of its scope that has a value,
 * a data element.
 */
public class KeyDefinition {
  private final String myName;
  private final KeyScope myScope;
  private final ValueType myValueType;
  private String myUri;
  private Object myDefaultValue;
  private boolean myWriteDefault;
  /**
   * When this is null, every element has no value, so no data elements appear.
   */
  private DataMap2 myDataProvider;

  public KeyDefinition(String name, KeyScope scope, ValueType valueType) {
    myName = name;
    myScope = scope;
    myValueType = valueType;
  }

  public String getName() { return myName; }
  public KeyScope getScope() { return myScope; }
  public ValueType getValueType() { return myValueType; }
  public String getUri() { return myUri; }
  public void setUri(String uri) { myUri = uri; }
  public Object getDefaultValue() { return myDefaultValue; }
  public void setDefaultValue(Object value) { myDefaultValue = value; }
  public boolean isWriteDefault() { return myWriteDefault; }
  public void setWriteDefault(boolean write) { myWriteDefault = write; }
  public DataMap2 getDataProvider() { return myDataProvider; }
  public void setDataProvider(DataMap2 provider) { myDataProvider = provider; }

  /** The value of the element, or null where the provider has none. */
  protected Object getValue(ValueWriteContext ctx, Object element) {
    return myDataProvider == null ? null : myDataProvider.get(element);
  }

  protected void writeValue(ValueWriteContext ctx, Object value) {
    // The text is the value's toString; for example, an Integer 7 is written as 7.
    if (value != null) ctx.getWriter().writeText(value.toString());
  }

  /** The key element, with its default where one is to be written. */
  public void writeKey(XmlOutput out, String id) {
    out.writeStartElement("key");
    out.writeAttribute("id", id);
    out.writeAttribute("for", myScope.getName());
    out.writeAttribute("attr.name", myName);
    // UNTYPED has a null name, so its keys carry no attr.type.
    if (myValueType.getName() != null) out.writeAttribute("attr.type", myValueType.getName());
    // The default appears only when writing it is asked for and a default is present.
    if (myWriteDefault && myDefaultValue != null) {
      out.writeStartElement("default");
      writeValue(new ValueWriteContext(out), myDefaultValue);
      out.writeEndElement();
    }
    out.writeEndElement();
  }

  /** The data element of the element, where it has a value. */
  public void writeData(XmlOutput out, String id, Object element) {
    ValueWriteContext ctx = new ValueWriteContext(out);
    Object value = getValue(ctx, element);
    // Elements without a value get no data element, so a GraphMLReader gives them the key's
    // default, if it has one.
    if (value == null) return;
    out.writeStartElement("data");
    out.writeAttribute("key", id);
    writeValue(ctx, value);
    out.writeEndElement();
  }

  /** The elements a key is for. */
  public static class KeyScope {
    private final String myName;

    protected KeyScope(String name) { myName = name; }

    public String getName() { return myName; }
  }
}
