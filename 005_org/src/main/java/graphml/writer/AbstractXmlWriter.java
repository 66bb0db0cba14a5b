/*
 * A base for writers that emit sections and escaped attributes to a Writer. Subclasses supply the
 * depth, the sections and the attributes, and indentation and collection output are built from
 * those.
 */
package graphml.writer;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

/** Written from its callers in this project: only the members that they use. */
public abstract class AbstractXmlWriter {
  private final Writer out;

  public AbstractXmlWriter(Writer out) { this.out = out; }

  public abstract int getDepth();
  public abstract void writeEscapedAttribute(String key, String value) throws IOException;
  public abstract void startSection(String name) throws IOException;
  public abstract void endSection() throws IOException;

  /** Two spaces per open section. */
  public void writeIndent() throws IOException {
    // getDepth is asked again on each pass; depth 2 writes four spaces, and depth 0 or less writes
    // nothing.
    for (int i = 0; i < getDepth(); i++) out.write("  ");
  }

  /** A collection is written as a section named by the key holding one attribute per item. */
  public void writeCollectionAttribute(String key, String itemKey, Collection items) throws IOException {
    // An empty collection still yields an empty section. Each item is turned to text with
    // String.valueOf, so a null item is written as "null".
    startSection(key);
    for (Iterator it = items.iterator(); it.hasNext(); ) {
      writeEscapedAttribute(itemKey, String.valueOf(it.next()));
    }
    endSection();
  }
}
