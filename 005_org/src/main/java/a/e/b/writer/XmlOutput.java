package a.e.b.writer;

/** XML output (see graphml.io.output.XmlOutput) with chained element and attribute calls in a namespace. */
public abstract class XmlOutput extends graphml.io.output.XmlOutput {
  public XmlOutput startElement(String name, String namespace) {
    writeStartElement(name);
    writeAttribute("xmlns", namespace);
    return this;
  }

  public XmlOutput attribute(String name, double value) {
    writeAttribute(name, String.valueOf(value));
    return this;
  }

  public XmlOutput attribute(String name, boolean value) {
    writeAttribute(name, String.valueOf(value));
    return this;
  }

  public XmlOutput textAttribute(String name, String value) {
    writeAttribute(name, value);
    return this;
  }

  public void endElement() {
    writeEndElement();
  }
}
