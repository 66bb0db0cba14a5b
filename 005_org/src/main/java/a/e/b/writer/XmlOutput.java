// Generated from this project's calls; remove this line before editing by hand.
package a.e.b.writer;

/** Written from its callers in this project: only the members that they use. */
public class XmlOutput {
  public void startElement(String p0, String p1) { }
  public void endElement() { }
}
