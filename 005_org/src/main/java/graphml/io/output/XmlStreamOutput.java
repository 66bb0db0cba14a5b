// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.output;

import java.io.OutputStream;
import java.io.Writer;

/** Written from its callers in this project: only the members that they use. */
public class XmlStreamOutput extends XmlOutput {
  public XmlStreamOutput() {}
  public XmlStreamOutput(OutputStream p0, String p1) {}
  public XmlStreamOutput(Writer p0) {}
}
