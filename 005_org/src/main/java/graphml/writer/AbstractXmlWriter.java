// Generated from this project's calls; remove this line before editing by hand.
package graphml.writer;

import java.io.Writer;
import java.util.Collection;

/** Written from its callers in this project: only the members that they use. */
public class AbstractXmlWriter {
  public AbstractXmlWriter() {}
  public AbstractXmlWriter(Writer p0) {}
  public void writeIndent() { }
  public void writeCollectionAttribute(String p0, String p1, Collection p2) { }
  public void writeEscapedAttribute(String p0, String p1) { }
  public void startSection(String p0) { }
  public void endSection() { }
}
