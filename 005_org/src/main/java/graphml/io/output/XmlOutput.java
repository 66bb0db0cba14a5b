/*
 * An abstract target for XML that is built call by call. The document start comes first, then
 * elements, each opened by writeStartElement and closed by writeEndElement, with attributes, text
 * and comments in between, and finally the document end. Subclasses decide layout and escaping.
 */
package graphml.io.output;

/** Where XML is written, element by element. */
public abstract class XmlOutput {
  public abstract void writeStartDocument();
  public abstract void writeEndDocument();
  public abstract void writeComment(String text);
  public abstract void writeStartElement(String name);
  public abstract void writeAttribute(String name, String value);
  /** Text, escaped. */
  public abstract void writeText(String text);
  /** Text known to need no escaping (numbers and the like); written as it is. */
  public abstract void writeString(String text);
  public abstract void writeEndElement();
  public abstract void flush();
}
