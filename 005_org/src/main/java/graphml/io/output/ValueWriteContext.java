/*
 * Wraps the XmlOutput that a value goes to; it is fixed at construction and read back through
 * getWriter.
 */
package graphml.io.output;

/** Where a value is written. */
public class ValueWriteContext {
  private final XmlOutput myWriter;

  public ValueWriteContext(XmlOutput writer) { myWriter = writer; }

  public XmlOutput getWriter() { return myWriter; }
}
