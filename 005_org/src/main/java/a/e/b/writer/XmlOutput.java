// Generated from this project's calls; remove this line before editing by hand.
package a.e.b.writer;

/** Written from its callers in this project: only the members that they use. */
public class XmlOutput {
  public XmlOutput startElement(String p0, String p1) { return this; }
  public XmlOutput attribute(String p0, double p1) { return this; }
  public XmlOutput attribute(String p0, boolean p1) { return this; }
  public XmlOutput textAttribute(String p0, String p1) { return this; }
  public void endElement() { }
}
