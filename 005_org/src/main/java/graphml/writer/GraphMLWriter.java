/*
 * Writes creator and version header attributes through an AbstractXmlWriter, then hands the graph
 * to a replaceable delegate GraphWriter and closes a section afterwards; in mode 0 a "graph"
 * section is opened first, so the delegate's output lands inside it.
 */
package graphml.writer;

import core.util.Version;

import java.io.IOException;

public class GraphMLWriter implements GraphWriter
{
  public static int flags;
  private GraphWriter delegate;
  
  public GraphMLWriter()
  {
    this(null);
  }
  
  public GraphMLWriter(final GraphWriter delegate)
  {
    this.delegate = delegate;
  }
  
  public void writeGraph(final Object graph, final AbstractXmlWriter writer) throws IOException
  {
    writer.writeEscapedAttribute("Creator", "yFiles");
    writer.writeEscapedAttribute("Version", Version.getVersion());
    if (WriterSettings.mode == 0)
    {
      // In mode 0 with no delegate, only the two header attributes are written and no section is
      // opened or closed.
      if (this.delegate == null)
      {
        return;
      }
      writer.startSection("graph");
    }
    this.delegate.writeGraph(graph, writer);
    writer.endSection();
  }
  
  public GraphWriter getDelegate()
  {
    return this.delegate;
  }
  
  public void setDelegate(final GraphWriter delegate)
  {
    this.delegate = delegate;
  }
}
