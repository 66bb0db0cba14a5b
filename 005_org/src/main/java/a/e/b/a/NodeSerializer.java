/*
 * Declares entry points for writing and reading a node and its labels, each taking a graph or
 * label, an XmlOutput or DOM Node, and a context. The two nested visitors read table structure:
 * each is built with the serializer, a column or row list of f, and the read context, and keeps
 * them in final fields. For each child whose local name is Column (or Row), it calls addColumn (or
 * addRow) on the list and passes the result, the element and the context to the serializer's
 * readColumn (or readRow). visit returns true for every child, whether it matches or not.
 */
package a.e.b.a;

import a.e.b.reader.ReadContext;
import a.e.b.reader.ReaderContextImpl;
import a.e.b.writer.ValueWriteContext;
import a.e.b.writer.WriterContextImpl;
import a.e.b.writer.XmlOutput;
import a.j.GraphBase;
import a.j.NodeLabel;
import a.j.b.f;
import org.w3c.dom.Node;

/** Written from its callers in this project: only the members that they use. */
public class NodeSerializer {
  public void writeNode(GraphBase p0, XmlOutput p1, WriterContextImpl p2) { }
  protected void writeLabel(NodeLabel p0, XmlOutput p1, ValueWriteContext p2) { }
  public void readNode(GraphBase p0, Node p1, ReaderContextImpl p2) { }
  protected void readLabel(GraphBase p0, Node p1, ReadContext p2) { }
  public static class LabelModelReaderBase {
    public void configureLabel(ReadContext p0, Node p1, NodeLabel p2) { }
  }
  public static class LabelModelWriterBase {
    public void writeModel(NodeLabel p0, XmlOutput p1, ValueWriteContext p2) { }
  }

  /** Reads each Column element under the node into a new column of the list (m's readColumns). */
  static class ColumnElementReader implements m.ChildNodeVisitor {
    private final m mySerializer;
    private final f.ColumnList myColumns;
    private final ReadContext myContext;

    ColumnElementReader(m serializer, f.ColumnList columns, ReadContext ctx) {
      mySerializer = serializer;
      myColumns = columns;
      myContext = ctx;
    }

    public boolean visit(Node child) {
      // A DOM node created without namespace support has a null local name, and the constant-first
      // equals simply skips such a node instead of throwing; addColumn runs only for matching
      // elements.
      if ("Column".equals(child.getLocalName())) mySerializer.readColumn(myColumns.addColumn(), child, myContext);
      return true;
    }
  }

  /** Reads each Row element under the node into a new row of the list (m's readRows). */
  static class RowElementReader implements m.ChildNodeVisitor {
    private final m mySerializer;
    private final f.RowList myRows;
    private final ReadContext myContext;

    RowElementReader(m serializer, f.RowList rows, ReadContext ctx) {
      mySerializer = serializer;
      myRows = rows;
      myContext = ctx;
    }

    public boolean visit(Node child) {
      // Same rule as the column reader: only elements named Row call addRow, and any other child
      // is passed over.
      if ("Row".equals(child.getLocalName())) mySerializer.readRow(myRows.addRow(), child, myContext);
      return true;
    }
  }
}
