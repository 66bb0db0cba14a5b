// Generated from this project's calls; remove this line before editing by hand.
package a.e.b.a;

import a.e.b.reader.ReadContext;
import a.e.b.reader.ReaderContextImpl;
import a.e.b.writer.ValueWriteContext;
import a.e.b.writer.WriterContextImpl;
import a.e.b.writer.XmlOutput;
import a.j.GraphBase;
import a.j.NodeLabel;
import org.w3c.dom.Node;

/** Written from its callers in this project: only the members that they use. */
public class NodeSerializer {
  public void writeNode(GraphBase p0, XmlOutput p1, WriterContextImpl p2) { }
  public void writeLabel(NodeLabel p0, XmlOutput p1, ValueWriteContext p2) { }
  public void readNode(GraphBase p0, Node p1, ReaderContextImpl p2) { }
  public void configureLabel(ReadContext p0, Node p1, NodeLabel p2) { }
  public void readLabel(GraphBase p0, Node p1, ReadContext p2) { }
  public static class LabelModelReaderBase {
  }
  public static class LabelModelWriterBase {
    public void writeModel(NodeLabel p0, XmlOutput p1, ValueWriteContext p2) { }
  }
  public static class MClosure3 {
  }
  public static class MClosure5 {
  }
}
