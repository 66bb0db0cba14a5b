/*
 * Serializes nodes of type f to GraphML and reads them back, adding table metrics, insets and a
 * nested tree of columns and rows to whatever the base NodeSerializer writes. On write, writeNode
 * puts a fresh m_ id registry into a wrapped write context, so writeColumn, writeRow and
 * LabelModelWriter hand out matching ids for the same column or row. On read, readNode puts a
 * fresh l_ lookup into a wrapped read context and parses the Table element before calling the base
 * reader, so every column and row id is registered before anything the base reader handles.
 * LabelModelReader then resolves custom column and row labels against that lookup. Every child
 * scan on the read side goes through forEachChildElement, which visits only element children in
 * the serializer's one GraphML namespace.
 */
package a.e.b.a;

import a.base.Graph;
import a.e.b.reader.ReadContext;
import a.e.b.reader.ReadException;
import a.e.b.reader.ReaderContextImpl;
import a.e.b.reader.XmlUtil;
import a.e.b.writer.ValueWriteContext;
import a.e.b.writer.WriteException;
import a.e.b.writer.WriterContextImpl;
import a.e.b.writer.XmlOutput;
import a.geom.Insets;
import a.j.GraphBase;
import a.j.NodeLabel;
import a.j.b.f;
import a.layout.LabelModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializes table nodes to GraphML.
 */
public class m extends NodeSerializer {

  /**
   * Class object for f, loaded by name on the first getNodeClass call and then reused.
   */
  static Class tableNodeClass;
  /**
   * Key under which the per-node m_ id registry is stored in the write context; writeNode,
   * writeColumn, writeRow and LabelModelWriter all fetch the registry through this same key.
   */
  static Class idRegistryClass;
  /**
   * Key under which the per-node l_ id lookup is stored in the read context; readNode stores it,
   * and readColumn, readRow and LabelModelReader fetch it through this key.
   */
  static Class lookupClass;

  public static boolean pendingFlag;

  public String getElementName() {
    return "TableNode";
  }

  /**
   * With Flags.state at 0, the class is loaded through loadClass only while the cache is null, so
   * later calls return the cached object.
   */
  public Class getNodeClass() {
    Class c = tableNodeClass;
    if (Flags.state == 0) {
      if (c == null) {
        c = loadClass("a.j.b.f");
        tableNodeClass = c;
      } else {
        c = tableNodeClass;
      }
    }
    return c;
  }

  /**
   * Wrapping ctx in a WriterContextImpl limits the new m_ registry to this node, so column and row
   * ids restart at column_0 and row_0 for each table node written. The base content is written
   * first, then the Table element.
   */
  public void writeNode(GraphBase graph, XmlOutput out, ValueWriteContext ctx) throws WriteException {
    WriterContextImpl wci = new WriterContextImpl(ctx);
    Class c = idRegistryClass;
    if (Flags.state == 0) {
      if (c == null) {
        c = loadClass("a.e.b.a.m$m_");
        idRegistryClass = c;
      } else {
        c = idRegistryClass;
      }
    }
    // Must run before super.writeNode and writeTableAttributes, because writeColumn, writeRow and
    // the label writer cast ctx.get(key) to m_ and expect it to be present.
    wci.put(c, new m_());
    super.writeNode(graph, out, wci);
    // The cast needs graph to be an f, otherwise a ClassCastException is thrown after the base
    // content has already been written.
    writeTableAttributes((f) graph, out, wci);
  }

  /**
   * Writes one Table element: five default attributes, then DefaultColumnInsets, DefaultRowInsets,
   * the layout's Insets, and the Columns and Rows trees. readTableAttributes picks children by
   * local name, so this order matters only for readability of the output.
   */
  protected void writeTableAttributes(f table, XmlOutput out, ValueWriteContext ctx) {
    out.startElement("Table", "http://www.yworks.com/xml/graphml")
            .attribute("defaultMinimumColumnWidth", table.getDefaultMinimumColumnWidth())
            .attribute("defaultColumnWidth", table.getDefaultColumnWidth())
            .attribute("defaultMinimumRowHeight", table.getDefaultMinimumRowHeight())
            .attribute("defaultRowHeight", table.getDefaultRowHeight())
            .attribute("autoResizeTable", table.isAutoResizeTable());

    writeInsets(table.getDefaultColumnInsets(), "DefaultColumnInsets", out);
    writeInsets(table.getDefaultRowInsets(), "DefaultRowInsets", out);

    f.TableLayout tl = table.getTableLayout();
    writeInsets(tl.getInsets(), "Insets", out);
    writeColumns(tl.getColumns(), out, ctx);
    writeRows(tl.getRows(), out, ctx);

    // Balances the startElement for Table; every nested writer below closes exactly what it opens,
    // so the output stays well formed.
    out.endElement(); // Table
  }

  /**
   * An empty list produces no Columns element at all. Otherwise a single Columns element wraps
   * every column in iteration order and is closed after the last one. writeColumn calls back into
   * this method for nested columns, so the recursion depth equals the nesting depth of the column
   * tree.
   */
  private void writeColumns(List columns, XmlOutput out, ValueWriteContext ctx) {
    int state = Flags.state;
    boolean pending = Flags.toggle;
    if (state == 0) {
      if (columns.isEmpty()) {
        return;
      }
      out.startElement("Columns", "http://www.yworks.com/xml/graphml");
    }
    Iterator it = columns.iterator();
    while (true) {
      int finished;
      if (it.hasNext()) {
        writeColumn((f.ColumnNode) it.next(), out, ctx);
        finished = 0;
      } else {
        finished = 1;
      }
      while (true) {
        if (finished == 0) {
          boolean flag = pending;
          if (state == 0) {
            if (flag) {
              return;
            }
            flag = pending;
          }
          if (flag) {
            finished = 1;
            continue;
          }
          break;
        }
        if (state == 0) {
          out.endElement();
          return;
        }
        finished = 0;
      }
    }
  }

  protected void writeColumn(
          f.ColumnNode column,
          XmlOutput out,
          ValueWriteContext ctx) {
    // Attributes go onto the element returned by startElement, while the nested Insets and Columns
    // children are written through out inside it.
    XmlOutput columnOut = out.startElement("Column", "http://www.yworks.com/xml/graphml");
    Class c = idRegistryClass;
    if (Flags.state == 0) {
      if (c == null) {
        c = loadClass("a.e.b.a.m$m_");
        idRegistryClass = c;
      } else {
        c = idRegistryClass;
      }
    }
    // The registry gives a column the same id every time it is asked. Ids follow the order of
    // first request, so a column already numbered by the label writer keeps that number here.
    columnOut.textAttribute("id", ((m_) ctx.get(c)).columnId(column))
            .attribute("minimumWidth", column.getMinimumWidth())
            .attribute("width", column.getWidth());

    // Insets comes before any nested Columns, and a column without subcolumns gets only the Insets
    // child, because writeColumns skips empty lists.
    writeInsets(column.getInsets(), "Insets", out);
    writeColumns(column.getColumns(), out, ctx);

    out.endElement(); // Column
  }

  /**
   * Mirrors writeColumns for rows. An empty list writes nothing, and a non-empty list is wrapped
   * in one Rows element. Nested rows recurse through writeRow.
   */
  private void writeRows(List rows, XmlOutput out, ValueWriteContext ctx) {
    int state = Flags.state;
    boolean pending = Flags.toggle;
    if (state == 0) {
      if (rows.isEmpty()) {
        return;
      }
      out.startElement("Rows", "http://www.yworks.com/xml/graphml");
    }
    Iterator it = rows.iterator();
    while (true) {
      int finished;
      if (it.hasNext()) {
        writeRow((f.RowNode) it.next(), out, ctx);
        finished = 0;
      } else {
        finished = 1;
      }
      while (true) {
        if (finished == 0) {
          boolean flag = pending;
          if (state == 0) {
            if (flag) {
              return;
            }
            flag = pending;
          }
          if (flag) {
            finished = 1;
            continue;
          }
          break;
        }
        if (state == 0) {
          out.endElement();
          return;
        }
        finished = 0;
      }
    }
  }

  protected void writeRow(
          f.RowNode row,
          XmlOutput out,
          ValueWriteContext ctx) {
    XmlOutput rowOut = out.startElement("Row", "http://www.yworks.com/xml/graphml");
    Class c = idRegistryClass;
    if (Flags.state == 0) {
      if (c == null) {
        c = loadClass("a.e.b.a.m$m_");
        idRegistryClass = c;
      } else {
        c = idRegistryClass;
      }
    }
    // Row ids come from a counter kept apart from the column counter, so a table can contain both
    // column_0 and row_0.
    rowOut.textAttribute("id", ((m_) ctx.get(c)).rowId(row))
            .attribute("minimumHeight", row.getMinimumHeight())
            .attribute("height", row.getHeight());

    writeInsets(row.getInsets(), "Insets", out);
    writeRows(row.getRows(), out, ctx);

    out.endElement(); // Row
  }

  /**
   * Writes an empty element with four numeric attributes. insets must not be null, since reading
   * its fields would throw a NullPointerException.
   */
  private void writeInsets(Insets insets, String name, XmlOutput out) {
    out.startElement(name, "http://www.yworks.com/xml/graphml")
            .attribute("top", insets.top)
            .attribute("left", insets.left)
            .attribute("bottom", insets.bottom)
            .attribute("right", insets.right)
            .endElement();
  }

  /**
   * The model type selects the writer: ColumnLabelParam goes to LabelModelWriter(true),
   * RowLabelParam to LabelModelWriter(false), and any other model to the base implementation. With
   * Flags.toggle false, each label is written exactly once.
   */
  protected void writeLabel(NodeLabel label, XmlOutput out, ValueWriteContext ctx)
          throws WriteException {
    int state = Flags.state;
    boolean pending = Flags.toggle;
    // handle special labels first
    LabelModel model = label.getModel();
    boolean cond = model instanceof f.ColumnLabelParam;
    if (state == 0) {
      if (cond) {
        new LabelModelWriter(true).writeNodeLabel(label, out, ctx);
        cond = pending;
        if (state == 0) {
          if (!cond) {
            return;
          }
          cond = model instanceof f.RowLabelParam;
        }
      } else {
        cond = model instanceof f.RowLabelParam;
      }
    }
    if (state == 0) {
      if (!cond) {
        super.writeLabel(label, out, ctx);
        return;
      }
      new LabelModelWriter(false).writeNodeLabel(label, out, ctx);
      cond = pending;
    }
    if (cond) {
      super.writeLabel(label, out, ctx);
    }
  }

  /**
   * The l_ lookup is registered before the Table element is parsed, so readColumn and readRow can
   * record ids into it. Because the Table element is read before super.readNode, the ids already
   * exist when label parameters are resolved during the base read.
   */
  public void readNode(GraphBase graph, Node xml, ReadContext ctx) throws ReadException {
    int state = Flags.state;
    ReaderContextImpl rci = new ReaderContextImpl(ctx);
    Class c = lookupClass;
    if (state == 0) {
      if (c == null) {
        c = loadClass("a.e.b.a.m$l_");
        lookupClass = c;
      } else {
        c = lookupClass;
      }
    }
    rci.put(c, new l_());

    f table = (f) graph;

    // configure the table
    Node node = XmlUtil.findChildElement(xml, "Table", "http://www.yworks.com/xml/graphml");
    // Without a Table element, the table keeps its current settings and the lookup stays empty, so
    // any id lookup returns null.
    if (node != null) {
      readTableAttributes(table, node, rci);
    }

    // Takes the auto-resize value restored by readTableAttributes. If it is on, it is switched off
    // for the duration of super.readNode and switched on again afterwards. Example:
    // autoResizeTable="true" is read, turned off, the base read runs, then it is set back to true.
    boolean arFlag = table.isAutoResizeTable();
    if (state == 0) {
      if (arFlag) {
        table.setAutoResizeTable(false);
      }
      super.readNode(graph, xml, rci);
    }
    if (arFlag) {
      table.setAutoResizeTable(true);
    }
  }

  /**
   * Each default is first read into a local, falling back to the table's current value when its
   * attribute is absent. The table field is then set to 0, the default insets to null and
   * auto-resize to false while the child elements are processed. All of these values are written
   * back at the end.
   */
  public void readTableAttributes(final f table, Node xml, final ReadContext ctx) {
    int state = Flags.state;
    int pending = Flags.toggle ? 1 : 0;
    NamedNodeMap attrs = xml.getAttributes();

    // first read the table metrics into local variables and reset the defaults
    // while the columns and rows are read

    Node dfcw = attrs.getNamedItem("defaultColumnWidth");
    double defaultColumnWidth;
    // A malformed number makes Double.parseDouble throw NumberFormatException, which leaves this
    // method uncaught with the table defaults partly zeroed.
    if (state != 0 || dfcw != null) {
      defaultColumnWidth = Double.parseDouble(dfcw.getNodeValue());
    } else {
      defaultColumnWidth = table.getDefaultColumnWidth();
    }

    double defaultMinimumColumnWidth;
    if (state == 0) {
      // Each field is zeroed only after its own value has been captured, so the fallback getter
      // still sees the original value when the attribute is missing.
      table.setDefaultColumnWidth(0);
      Node dmcw = attrs.getNamedItem("defaultMinimumColumnWidth");
      defaultMinimumColumnWidth = dmcw != null ? Double.parseDouble(dmcw.getNodeValue())
                                                : table.getDefaultMinimumColumnWidth();
    } else {
      defaultMinimumColumnWidth = table.getDefaultMinimumColumnWidth();
    }

    double defaultRowHeight;
    if (state == 0) {
      table.setDefaultMinimumColumnWidth(0);
      Node drh = attrs.getNamedItem("defaultRowHeight");
      defaultRowHeight = drh != null ? Double.parseDouble(drh.getNodeValue())
                                     : table.getDefaultRowHeight();
    } else {
      defaultRowHeight = table.getDefaultRowHeight();
    }

    double defaultMinimumRowHeight;
    if (state == 0) {
      table.setDefaultRowHeight(0);
      Node dmrh = attrs.getNamedItem("defaultMinimumRowHeight");
      defaultMinimumRowHeight = dmrh != null ? Double.parseDouble(dmrh.getNodeValue())
                                             : table.getDefaultMinimumRowHeight();
    } else {
      defaultMinimumRowHeight = table.getDefaultMinimumRowHeight();
    }

    boolean autoResizeTable;
    if (state == 0) {
      table.setDefaultMinimumRowHeight(0);
      Node ar = attrs.getNamedItem("autoResizeTable");
      // Boolean.valueOf returns true only for "true" in any letter case; any other text yields
      // false.
      autoResizeTable = ar != null ? Boolean.valueOf(ar.getNodeValue()).booleanValue()
                                   : table.isAutoResizeTable();
    } else {
      autoResizeTable = table.isAutoResizeTable();
    }

    // take the default insets out of the table while reading
    Insets dci0 = table.getDefaultColumnInsets();
    // The original insets stay in dci0 and dri0, so they are restored if the file has no
    // DefaultColumnInsets or DefaultRowInsets element.
    table.setDefaultColumnInsets(null);
    Insets dri0 = table.getDefaultRowInsets();
    table.setDefaultRowInsets(null);

    // disable auto resize for table
    table.setAutoResizeTable(false);

    // The array lets the anonymous visitor replace the insets. Index 0 holds the column insets and
    // index 1 the row insets.
    final Insets[] dci = {dci0, dri0};
    // The visitor dispatches on the local name and ignores unknown children. It returns true with
    // Flags.state at 0, so every child element is visited, in document order.
    forEachChildElement(xml, new ChildNodeVisitor() {
      public boolean visit(Node child) {
        boolean cond;
        int state1 = Flags.state;
        boolean pending1 = Flags.toggle;
        String localName = child.getLocalName();
        cond = "DefaultColumnInsets".equals(localName);
        if (state1 == 0) {
          if (cond) {
            dci[0] = parseInsets(child);
            cond = pending1;
            if (!cond) {
              return true;
            }
          }
          cond = "DefaultRowInsets".equals(localName);
        }
        if (state1 == 0) {
          if (cond) {
            dci[1] = parseInsets(child);
            cond = pending1;
            if (!cond) {
              return true;
            }
          }
          cond = "Insets".equals(localName);
        }
        if (state1 == 0) {
          if (cond) {
            // Layout insets are applied immediately and are not held back like the defaults.
            table.getTableLayout().setInsets(parseInsets(child));
            cond = pending1;
            if (!cond) {
              return true;
            }
          }
          cond = "Columns".equals(localName);
        }
        if (state1 == 0) {
          if (cond) {
            // The table layout object is cast to f.ColumnList here and to f.RowList below, so it
            // must implement both.
            readColumns((f.ColumnList) table.getTableLayout(), child, ctx);
            cond = pending1;
            if (!cond) {
              return true;
            }
          }
          cond = "Rows".equals(localName);
        }
        if (state1 == 0) {
          if (cond) {
            readRows((f.RowList) table.getTableLayout(), child, ctx);
          }
          return true;
        }
        return cond;
      }
    });

    // assign the read default insets
    dci0 = dci[0];
    dri0 = dci[1];
    // Either the parsed insets or the originals captured before the scan go back into the table.
    table.setDefaultColumnInsets(dci0);
    table.setDefaultRowInsets(dri0);

    // now we can assign back the default column widths and row heights
    table.setDefaultColumnWidth(defaultColumnWidth);
    table.setDefaultMinimumColumnWidth(defaultMinimumColumnWidth);
    table.setDefaultRowHeight(defaultRowHeight);
    table.setDefaultMinimumRowHeight(defaultMinimumRowHeight);

    // and finally restore the auto resize setting
    table.setAutoResizeTable(autoResizeTable);
    // With Flags.toggle false and Flags.state at 0, neither Graph counter is changed.
    int counter = pending;
    if (state == 0) {
      if (counter != 0) {
        Graph.insetsCount++;
      }
    } else {
      Graph.insetsCount = counter + 1;
    }
    if (state != 0) {
      Graph.labelCount++;
    }
  }

  /**
   * Each child element of the Columns element is passed to a ColumnElementReader built with this
   * serializer, the target list and the context.
   */
  private void readColumns(f.ColumnList columns, Node xml, ReadContext ctx) {
    forEachChildElement(xml, new ColumnElementReader(this, columns, ctx));
  }

  /**
   * Registers the column under its id before reading children, so nested columns are registered
   * after their parent. A missing id leaves the column out of the lookup. A repeated id replaces
   * the earlier entry, because l_ uses HashMap.put. The minimum width is set before the width.
   */
  protected void readColumn(final f.ColumnNode column, Node xml, final ReadContext ctx) {
    int state = Flags.state;
    final NamedNodeMap attrs = xml.getAttributes();
    Node cond = attrs.getNamedItem("id");
    if (state == 0) {
      if (cond != null) {
        Class c = lookupClass;
        if (state == 0) {
          if (c == null) {
            c = loadClass("a.e.b.a.m$l_");
            lookupClass = c;
          } else {
            c = lookupClass;
          }
        }
        // store this column in the lookup table
        ((l_) ctx.get(c)).putColumn(cond.getNodeValue(), column);
      }
      cond = attrs.getNamedItem("minimumWidth");
    }
    if (state == 0) {
      if (cond != null) {
        column.setMinimumWidth(Double.parseDouble(cond.getNodeValue()));
      }
      cond = attrs.getNamedItem("width");
    }
    if (state == 0) {
      if (cond != null) {
        column.setWidth(Double.parseDouble(cond.getNodeValue()));
      }
      // The same local now carries the element itself, so the child scan below walks this column's
      // children.
      cond = xml;
    }

    // Handles the Insets child and recurses through readColumns for nested Columns. Other children
    // are ignored.
    forEachChildElement(cond, new ChildNodeVisitor() {
      public boolean visit(Node child) {
        boolean cond;
        int state1 = Flags.state;
        String localName = child.getLocalName();
        cond = "Insets".equals(localName);
        if (state1 == 0) {
          if (cond) {
            column.setInsets(parseInsets(child));
            cond = Flags.toggle;
            if (!cond) {
              return true;
            }
          }
          cond = "Columns".equals(localName);
        }
        if (state1 == 0) {
          if (cond) {
            readColumns((f.ColumnList) column, child, ctx);
          }
          return true;
        }
        return cond;
      }
    });
  }

  /**
   * Each child element of the Rows element is passed to a RowElementReader built with this
   * serializer, the target list and the context.
   */
  private void readRows(f.RowList rows, Node xml, ReadContext ctx) {
    forEachChildElement(xml, new RowElementReader(this, rows, ctx));
  }

  /**
   * Mirrors readColumn: the row is registered under its id if present, then minimumHeight and
   * height are applied, then the Insets and nested Rows children are read.
   */
  protected void readRow(final f.RowNode row, Node xml, final ReadContext ctx) {
    int state = Flags.state;
    final NamedNodeMap attrs = xml.getAttributes();
    Node cond = attrs.getNamedItem("id");
    if (state == 0) {
      if (cond != null) {
        Class c = lookupClass;
        if (state == 0) {
          if (c == null) {
            c = loadClass("a.e.b.a.m$l_");
            lookupClass = c;
          } else {
            c = lookupClass;
          }
        }
        // store this row in the lookup table
        ((l_) ctx.get(c)).putRow(cond.getNodeValue(), row);
      }
      cond = attrs.getNamedItem("minimumHeight");
    }
    if (state == 0) {
      if (cond != null) {
        row.setMinimumHeight(Double.parseDouble(cond.getNodeValue()));
      }
      cond = attrs.getNamedItem("height");
    }
    if (state == 0) {
      if (cond != null) {
        row.setHeight(Double.parseDouble(cond.getNodeValue()));
      }
      cond = xml;
    }

    forEachChildElement(cond, new ChildNodeVisitor() {
      public boolean visit(Node child) {
        boolean cond;
        int state1 = Flags.state;
        String localName = child.getLocalName();
        cond = "Insets".equals(localName);
        if (state1 == 0) {
          if (cond) {
            row.setInsets(parseInsets(child));
            cond = Flags.toggle;
            if (!cond) {
              return true;
            }
          }
          cond = "Rows".equals(localName);
        }
        if (state1 == 0) {
          if (cond) {
            readRows((f.RowList) row, child, ctx);
          }
          return true;
        }
        return cond;
      }
    });
  }

  /**
   * Any missing attribute counts as 0. Example: an element with top="5" and left="2" yields
   * Insets(5, 2, 0, 0), passed in top, left, bottom, right order.
   */
  private static Insets parseInsets(Node node) {
    int state = Flags.state;
    NamedNodeMap attributes = node.getAttributes();
    Node cond = attributes.getNamedItem("top");
    double top = 0;
    if (state == 0) {
      if (cond != null) {
        top = Double.parseDouble(cond.getNodeValue());
      }
      cond = attributes.getNamedItem("left");
    }
    double left = 0;
    if (state == 0) {
      if (cond != null) {
        left = Double.parseDouble(cond.getNodeValue());
      }
      cond = attributes.getNamedItem("bottom");
    }
    double bottom = 0;
    if (state == 0) {
      if (cond != null) {
        bottom = Double.parseDouble(cond.getNodeValue());
      }
      cond = attributes.getNamedItem("right");
    }
    double right = 0;
    if (state == 0) {
      if (cond != null) {
        right = Double.parseDouble(cond.getNodeValue());
      }
    } else {
      right = Double.parseDouble(cond.getNodeValue());
    }
    return new Insets(top, left, bottom, right);
  }

  /**
   * Only labels accepted by isCustomLabel get the custom path. Such a label is created by the
   * table, configured and added to the graph; every other label goes to the base reader.
   */
  protected void readLabel(GraphBase graph, Node labelNode, ReadContext ctx)
          throws ReadException {
    if (LabelModelReader.isCustomLabel(labelNode)) {
      // use a custom label model and custom label model parameters.
      LabelModelReader reader = new LabelModelReader((f) graph);
      NodeLabel label = reader.createLabel(ctx, labelNode);
      reader.configureLabel(ctx, labelNode, label);
      graph.addLabel(label);
      if (!Flags.toggle) {
        return;
      }
    }
    // basic implementation.
    super.readLabel(graph, labelNode, ctx);
  }

  /**
   * Children are visited in index order. Text, comments and other non-element nodes are skipped,
   * as are elements from other namespaces. A false return from the visitor ends the scan early. A
   * null child list visits nothing.
   */
  private static void forEachChildElement(Node xml, ChildNodeVisitor visitor) {
    int state = Flags.state;
    int pending = Flags.toggle ? 1 : 0;
    NodeList l = xml.getChildNodes();
    if (l != null) {
      int i = 0;
      int length = l.getLength();
      int next;
      do {
        if (i >= length) {
          return;
        }
        Node n = l.item(i);
        next = 1;
        if (state == 0) {
          // disregard other nodes than elements
          if (n.getNodeType() == Node.ELEMENT_NODE) {
            // disregard other elements than from our namespace
            if ("http://www.yworks.com/xml/graphml".equals(n.getNamespaceURI())) {
              // stop if visitor returned false
              if (!visitor.visit(n)) {
                return;
              }
            }
          }
          i++;
          next = pending;
        }
      } while (next == 0);
    }
  }

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the lazy
   * key lookups need no throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Returning false from visit stops forEachChildElement at that child.
   */
  interface ChildNodeVisitor {
    boolean visit(Node child);
  }

  private static final class LabelModelReader extends LabelModelReaderBase {
    private final f table;

    LabelModelReader(f table) {
      this.table = table;
    }

    /**
     * Scans LabelModel for the first ColumnNodeLabelModel or RowNodeLabelModel, and ModelParameter
     * for the first matching parameter element. It then checks that they pair up, reads the
     * offset, id, inside flag and position, and sets the model and a parameter bound to the column
     * or row looked up by id.
     */
    protected void readLabelModel(ReadContext ctx, Node labelNode, NodeLabel label) {
      int state = Flags.state;
      int pending = Flags.toggle ? 1 : 0;
      // These placeholders are left in place when an element is not found. In every such case the
      // startsWith check below fails, so a missing model or parameter ends in "Model parameter not
      // applicable" rather than a NullPointerException.
      final String[] names = {"ModelName", "ParameterName"};
      final Node[] nodes = {null, null};
      Node lm = labelNode;
      if (state == 0) {
        m.forEachChildElement(lm, new ChildNodeVisitor() {
          public boolean visit(Node child) {
            boolean cond;
            int state1 = Flags.state;
            String localName = child.getLocalName();
            cond = "LabelModel".equals(localName);
            if (state1 == 0) {
              if (cond) {
                m.forEachChildElement(child, new ChildNodeVisitor() {
                  public boolean visit(Node labelModel) {
                    boolean cond;
                    int state1 = Flags.state;
                    String localName = labelModel.getLocalName();
                    cond = "ColumnNodeLabelModel".equals(localName);
                    if (state1 == 0) {
                      if (!cond) {
                        cond = "RowNodeLabelModel".equals(localName);
                        if (!cond) {
                          return true;
                        }
                      }
                      // Storing the first match and returning false stops the inner scan, so later
                      // model elements are ignored.
                      names[0] = localName;
                      nodes[0] = labelModel;
                      cond = false;
                    }
                    // stop as soon as we found one
                    return cond;
                  }
                });
                cond = Flags.toggle;
                if (!cond) {
                  return true;
                }
              }
              cond = "ModelParameter".equals(localName);
            }
            if (state1 == 0) {
              if (cond) {
                m.forEachChildElement(child, new ChildNodeVisitor() {
                  public boolean visit(Node modelParam) {
                    boolean cond;
                    int state1 = Flags.state;
                    String localName = modelParam.getLocalName();
                    cond = "ColumnNodeLabelModelParameter".equals(localName);
                    if (state1 == 0) {
                      if (!cond) {
                        cond = "RowNodeLabelModelParameter".equals(localName);
                        if (!cond) {
                          return true;
                        }
                      }
                      names[1] = localName;
                      nodes[1] = modelParam;
                      cond = false;
                    }
                    // stop as soon as we find one
                    return cond;
                  }
                });
              }
              // The outer visitor always continues, so LabelModel and ModelParameter are both
              // found whatever their order.
              cond = true;
              return cond;
            }
            return cond;
          }
        });

        // The prefix test pairs model and parameter: "ColumnNodeLabelModelParameter" starts with
        // "ColumnNodeLabelModel", but "RowNodeLabelModelParameter" does not, so that mix is
        // rejected.
        if (!names[1].startsWith(names[0])) {
          throw new IllegalArgumentException("Model parameter not applicable for label model.");
        }

        lm = nodes[0].getAttributes().getNamedItem("offset");
      }

      // get model offset
      if (state == 0 && lm == null) {
        throw new IllegalArgumentException("Missing \"offset\" attribute for node " + names[0] + ".");
      }
      double offset = Double.parseDouble(lm.getNodeValue());
      if (pending != 0) {
        throw new IllegalArgumentException("Missing \"offset\" attribute for node " + names[0] + ".");
      }

      // get the model parameters
      NamedNodeMap attributes = nodes[1].getAttributes();
      Node idNode = attributes.getNamedItem("id");
      if (state == 0 && idNode == null) {
        throw new IllegalArgumentException("Missing \"id\" attribute for node " + names[1] + ".");
      }
      // get the associated item's id
      String id = idNode.getNodeValue();
      Node isc = idNode;
      if (state == 0) {
        isc = attributes.getNamedItem("inside");
      }
      // determine whether label sits inside or not
      if (state == 0 && isc == null) {
        throw new IllegalArgumentException("Missing \"inside\" attribute for node " + names[1] + ".");
      }
      // Only "true" in any letter case places the label inside; any other value gives false.
      boolean isInside = Boolean.valueOf(isc.getNodeValue()).booleanValue();

      // The model name decides the branch: a name starting with "Column" builds a column parameter
      // with verticalPosition, and any other name builds a row parameter with horizontalPosition.
      boolean colFlag = state == 0 && names[0].startsWith("Column");
      Class c;
      if (colFlag) {
        Node vp = attributes.getNamedItem("verticalPosition");
        if (state == 0 && vp == null) {
          throw new IllegalArgumentException("Missing \"verticalPosition\" attribute for node " + names[1] + ".");
        }
        double verticalPosition = Double.parseDouble(vp.getNodeValue());
        if (state == 0) {
          label.setModel(new f.ColumnLabelParam(offset));
        }
        c = m.lookupClass;
        if (state == 0) {
          if (c == null) {
            c = m.loadClass("a.e.b.a.m$l_");
            m.lookupClass = c;
          } else {
            c = m.lookupClass;
          }
        }
        // getColumn returns null for an id that no readColumn registered, and that null is passed
        // to create unchanged.
        label.setModelParameter(f.ColumnLabelParam.create(((l_) ctx.get(c)).getColumn(id), isInside, verticalPosition));
      } else {
        Node hp = attributes.getNamedItem("horizontalPosition");
        if (state == 0 && hp == null) {
          throw new IllegalArgumentException("Missing \"horizontalPosition\" attribute for node " + names[1] + ".");
        }
        double horizontalPosition = Double.parseDouble(hp.getNodeValue());
        if (state == 0) {
          label.setModel(new f.RowLabelParam(offset));
        }
        c = m.lookupClass;
        if (state == 0) {
          if (c == null) {
            c = m.loadClass("a.e.b.a.m$l_");
            m.lookupClass = c;
          } else {
            c = m.lookupClass;
          }
        }
        label.setModelParameter(f.RowLabelParam.create(((l_) ctx.get(c)).getRow(id), isInside, horizontalPosition));
      }

      if (state == 0) {
        if (Graph.insetsCount != 0) {
          Flags.toggle = true;
        }
      } else {
        Flags.toggle = false;
      }
      if (Graph.labelCount != 0) {
        state++;
        Flags.state = state;
      }
    }

    /**
     * Labels are created by the table read into this reader, not by the base class.
     */
    protected NodeLabel createLabel(ReadContext ctx, Node labelNode) {
      return table.createNodeLabel();
    }

    /**
     * Returns true only when modelName equals "custom" and the LabelModel child holds a
     * ColumnNodeLabelModel or RowNodeLabelModel element. A "custom" label with any other model, or
     * with no LabelModel child, is left to the base reader.
     */
    static boolean isCustomLabel(Node labelNode) {
      Node n = labelNode.getAttributes().getNamedItem("modelName");
      boolean flag;
      if (n != null) {
        flag = "custom".equals(n.getNodeValue());
        if (Flags.state != 0) {
          return flag;
        }
        if (flag) {
          Node lm = XmlUtil.findChildElement(labelNode, "LabelModel", "http://www.yworks.com/xml/graphml");
          if (lm != null) {
            final boolean[] result = {false};
            m.forEachChildElement(lm, new ChildNodeVisitor() {
              public boolean visit(Node child) {
                boolean cond;
                int state1 = Flags.state;
                String localName = child.getLocalName();
                cond = "ColumnNodeLabelModel".equals(localName);
                if (state1 == 0) {
                  if (!cond) {
                    cond = "RowNodeLabelModel".equals(localName);
                    if (!cond) {
                      return true;
                    }
                  }
                  result[0] = true;
                  cond = false;
                }
                return cond;
              }
            });
            return result[0];
          }
        }
      }
      flag = false;
      return flag;
    }
  }

  /**
   * isColumn chooses between the column and row element names and the matching parameter
   * accessors. writeLabel creates a new writer for each label.
   */
  private static final class LabelModelWriter extends LabelModelWriterBase {
    private final boolean isColumn;

    LabelModelWriter(boolean isColumn) {
      this.isColumn = isColumn;
    }

    /**
     * Wraps whatever writeModel produces in a single NodeLabel element.
     */
    void writeNodeLabel(NodeLabel label, XmlOutput out, ValueWriteContext ctx) throws WriteException {
      out.startElement("NodeLabel", "http://www.yworks.com/xml/graphml");
      writeModel(label, out, ctx);
      out.endElement();
    }

    /**
     * Writes a LabelModel element holding one model element with the offset, then a ModelParameter
     * element holding one parameter element with id, inside and position. The casts need the
     * label's model to match isColumn, which writeLabel ensures by choosing the flag from the
     * model type.
     */
    protected void writeLabelModel(NodeLabel label, XmlOutput out, ValueWriteContext ctx) {
      int state = Flags.state;
      boolean pending = Flags.toggle;
      out.startElement("LabelModel", "http://www.yworks.com/xml/graphml");
      if (state == 0) {
        if (isColumn) {
          out.startElement("ColumnNodeLabelModel", "http://www.yworks.com/xml/graphml");
          out.attribute("offset", ((f.ColumnLabelParam) label.getModel()).getOffset());
          out.endElement();
          if (state == 0) {
            if (pending) {
              out.startElement("RowNodeLabelModel", "http://www.yworks.com/xml/graphml");
              out.attribute("offset", ((f.RowLabelParam) label.getModel()).getOffset());
              out.endElement();
            }
            out.endElement();
          }
        } else {
          out.startElement("RowNodeLabelModel", "http://www.yworks.com/xml/graphml");
          out.attribute("offset", ((f.RowLabelParam) label.getModel()).getOffset());
          out.endElement();
          out.endElement();
        }
      } else {
        out.attribute("offset", ((f.RowLabelParam) label.getModel()).getOffset());
        out.endElement();
        out.endElement();
      }
      // Uses the same registry key as writeColumn and writeRow. As long as ctx carries the
      // registry stored by writeNode, the id written here matches the id of the same column or row
      // inside the Table element.
      Class c = m.idRegistryClass;
      if (state == 0) {
        if (c == null) {
          c = m.loadClass("a.e.b.a.m$m_");
          m.idRegistryClass = c;
        } else {
          c = m.idRegistryClass;
        }
      }
      m_ ir = (m_) ctx.get(c);
      Object param = label.getModelParameter();
      out.startElement("ModelParameter", "http://www.yworks.com/xml/graphml");
      if (state == 0) {
        if (isColumn) {
          out.startElement("ColumnNodeLabelModelParameter", "http://www.yworks.com/xml/graphml");
          out.textAttribute("id", ir.columnId(f.ColumnLabelParam.getColumn(label)));
          out.attribute("inside", f.ColumnLabelParam.isInside(param));
          out.attribute("verticalPosition", f.ColumnLabelParam.getVerticalPosition(param));
          out.endElement();
          if (!pending) {
            out.endElement();
            return;
          }
        }
        out.startElement("RowNodeLabelModelParameter", "http://www.yworks.com/xml/graphml");
        out.textAttribute("id", ir.rowId(f.RowLabelParam.getRow(label)));
        out.attribute("inside", f.RowLabelParam.isInside(param));
        out.attribute("horizontalPosition", f.RowLabelParam.getHorizontalPosition(param));
      }
      out.endElement();
      out.endElement();
    }
  }

  /**
   * Read-side lookup from id text to the column or row registered under it. readColumn and readRow
   * fill it, and readLabelModel queries it. A later duplicate id replaces the earlier node, and an
   * unknown id returns null.
   */
  private static final class l_ {
    final Map columnMap = new HashMap();
    final Map rowMap = new HashMap();

    l_() {
    }

    void putColumn(String id, f.ColumnNode column) {
      columnMap.put(id, column);
    }

    f.ColumnNode getColumn(String id) {
      return (f.ColumnNode) columnMap.get(id);
    }

    void putRow(String id, f.RowNode row) {
      rowMap.put(id, row);
    }

    f.RowNode getRow(String id) {
      return (f.RowNode) rowMap.get(id);
    }
  }

  /**
   * Write-side registry that gives each column or row node a stable id for one writeNode call. Its
   * HashMaps look nodes up by their equals and hashCode.
   */
  private static final class m_ {
    final Map columnIds = new HashMap();
    final Map rowIds = new HashMap();

    m_() {
    }

    String columnId(f.ColumnNode node) {
      String result;
      int state = Flags.state;
      result = (String) columnIds.get(node);
      if (state == 0) {
        if (result == null) {
          // Using the map size before the put gives zero-based numbering: the first new column
          // gets column_0, the next column_1, and so on.
          result = "column_" + Integer.toString(columnIds.size());
          columnIds.put(node, result);
        }
      }
      return result;
    }

    String rowId(f.RowNode node) {
      String result;
      int state = Flags.state;
      result = (String) rowIds.get(node);
      if (state == 0) {
        if (result == null) {
          // Row numbering uses its own map, so it also starts at row_0, independent of how many
          // columns have ids.
          result = "row_" + Integer.toString(rowIds.size());
          rowIds.put(node, result);
        }
      }
      return result;
    }
  }
}
