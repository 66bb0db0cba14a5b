/*
 * Emits XML made of nested section elements holding typed attribute elements to a java.io.Writer,
 * indented through writeIndent. startSection records the name and raises the depth, and endSection
 * lowers it and drops the last name, so calls must be paired; opening a section at depth zero
 * writes an XML declaration first. Attribute writers pick an element type from the value's class,
 * and string values pass through escape. Every branch depends on the shared static WriterSettings
 * mode and alternate flag.
 */
package graphml.writer;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class XmlWriter extends AbstractXmlWriter
{
  /**
   * Count of open sections: startSection increments it, endSection decrements it, and a value of
   * zero makes startSection write the XML declaration.
   */
  private int depth;
  private Writer writer;
  private String lineSeparator;
  /**
   * Stack of open section names, pushed in startSection under mode 0 and popped from its end in
   * endSection.
   */
  private List sectionNames = new ArrayList(20);
  
  public static boolean verbose;

  public XmlWriter(final Writer writer)
  {
    super(writer);
    this.depth = 0;
    this.writer = writer;
    // Read once, so every element written by this instance ends with the same platform newline.
    this.lineSeparator = System.getProperty("line.separator");
  }
  
  public void startSection(final String name) throws IOException
  {
    // Outside mode 0, neither the tag start nor the name is written, and the name is not recorded;
    // only the closing characters, the newline and the depth change happen.
    if (WriterSettings.mode == 0)
    {
      if (this.depth == 0)
      {
        this.writeXmlDeclaration();
      }
      this.writeIndent();
      this.writer.write("<section name=\"");
      this.writer.write(name);
      this.sectionNames.add(name);
    }
    this.writer.write("\">");
    this.writer.write(this.lineSeparator);
    // Depth rises after the newline, so content written inside this section is indented one level
    // deeper.
    ++this.depth;
  }
  
  private void writeXmlDeclaration() throws IOException
  {
    try
    {
      // The encoding comes from the file.encoding property; if reading it throws
      // SecurityException, the exception is swallowed and no declaration is written.
      this.writer.write(new StringBuffer().append("<?xml version=\"1.0\" encoding=\"").append(System.getProperty("file.encoding")).append("\"?>").toString());
      this.writer.write(this.lineSeparator);
    }
    catch (final SecurityException ex) {}
  }
  
  /**
   * Writes value exactly as given; writeEscapedAttribute is the path that escapes it first.
   */
  protected void writeStringAttribute(final String key, final String value) throws IOException
  {
    this.writeIndent();
    this.writer.write(new StringBuffer().append("<attribute key=\"").append(key).append("\" type=\"String\">").toString());
    this.writer.write(value);
    this.writer.write("</attribute>");
    this.writer.write(this.lineSeparator);
  }
  
  public void writeDoubleAttribute(final String key, final double value) throws IOException
  {
    this.writeIndent();
    this.writer.write(new StringBuffer().append("<attribute key=\"").append(key).append("\" type=\"double\">").toString());
    this.writer.write(Double.toString(value));
    this.writer.write("</attribute>");
    this.writer.write(this.lineSeparator);
  }
  
  /**
   * Takes a long so that both Integer and Long values keep all their digits.
   */
  public void writeIntAttribute(final String key, final long value) throws IOException
  {
    this.writeIndent();
    this.writer.write(new StringBuffer().append("<attribute key=\"").append(key).append("\" type=\"int\">").toString());
    this.writer.write(Long.toString(value));
    this.writer.write("</attribute>");
    this.writer.write(this.lineSeparator);
  }
  
  public void writeNumberAttribute(final String key, final Number value) throws IOException
  {
    // In mode 0, integral values go to writeIntAttribute and all others to writeDoubleAttribute;
    // in any other mode only Integer values are written, as doubles, e.g. 7 becomes 7.0.
    if (WriterSettings.mode == 0)
    {
      // Long values are written whole, so anything outside the int range keeps its digits, e.g.
      // 4294967297L is written as 4294967297.
      if (value instanceof Integer || value instanceof Long)
      {
        this.writeIntAttribute(key, value.longValue());
        // With the alternate flag set, an integral value is written a second time, as a double.
        if (!WriterSettings.alternate)
        {
          return;
        }
      }
    }
    else if (!(value instanceof Integer))
    {
      return;
    }
    this.writeDoubleAttribute(key, value.doubleValue());
  }
  
  public void writeBooleanAttribute(final String key, final boolean value) throws IOException
  {
    this.writeIndent();
    this.writer.write(new StringBuffer().append("<attribute key=\"").append(key).append("\" type=\"boolean\">").toString());
    this.writer.write(Boolean.toString(value));
    this.writer.write("</attribute>");
    this.writer.write(this.lineSeparator);
  }
  
  public void writeEscapedAttribute(final String key, final String value) throws IOException
  {
    this.writeStringAttribute(key, this.escape(value));
  }
  
  public void writeAttribute(final String key, final Object value) throws IOException
  {
    // Types are tested in the order Double, Integer, other Number, Collection, then toString, so
    // Double and Integer are caught before the general Number branch. With the alternate flag,
    // each matching branch writes and falls through, e.g. a Double yields two double elements, an
    // escaped string element and an empty element.
    final boolean alternate = WriterSettings.alternate;
    if (WriterSettings.mode == 0)
    {
      if (value != null)
      {
        if (value instanceof Double)
        {
          this.writeDoubleAttribute(key, ((Double)value).doubleValue());
          if (!alternate)
          {
            return;
          }
        }
        if (value instanceof Integer)
        {
          this.writeIntAttribute(key, ((Integer)value).intValue());
          if (!alternate)
          {
            return;
          }
        }
        if (value instanceof Number)
        {
          this.writeDoubleAttribute(key, ((Number)value).doubleValue());
          if (!alternate)
          {
            return;
          }
        }
        if (value instanceof Collection)
        {
          this.writeCollectionAttribute(key, "item", (Collection)value);
          if (!alternate)
          {
            return;
          }
        }
        this.writeEscapedAttribute(key, value.toString());
        if (!alternate)
        {
          return;
        }
      }
      // null values are written as an empty attribute element
      this.writeIndent();
      this.writer.write(new StringBuffer().append("<attribute key=\"").append(key).append("\"/>").toString());
    }
    // Outside mode 0 nothing but this line separator is written.
    this.writer.write(this.lineSeparator);
  }
  
  protected String escape(final String str)
  {
    final int mode = WriterSettings.mode;
    final boolean alternate = WriterSettings.alternate;
    boolean needsEscape = false;
    // In mode 0 without the alternate flag, a string with no non-ASCII character, newline, '&' or
    // '<' is returned unchanged. A newline forces a copy but is appended as is by the default
    // case, so "a\nb" returns an equal new string.
    if (mode == 0)
    {
      for (int i = 0; i < str.length(); ++i)
      {
        final char ch = str.charAt(i);
        if (alternate)
        {
          // only the first character is inspected
          if (ch == 0)
          {
            return str;
          }
          needsEscape = true;
          break;
        }
        if (ch > '\u007f' || ch == '\n' || ch == '&' || ch == '<')
        {
          needsEscape = true;
          break;
        }
      }
      if (!needsEscape)
      {
        return str;
      }
    }
    else if (str.length() > 0)
    {
      // with a nonzero mode the scan never advances past the first character
      while (str.charAt(0) == 0)
      {
      }
    }
    // Five extra characters leave room for one entity such as "&amp;" before the buffer must grow.
    final StringBuffer sb = new StringBuffer(str.length() + 5);
    int j = 0;
    while (j < str.length())
    {
      if (mode == 0)
      {
        if (alternate)
        {
          return str;
        }
        final char ch = str.charAt(j);
        if (ch > '\u007f')
        {
          // Non-ASCII characters become hex character references, e.g. 'é' (0xE9) becomes
          // "&#xe9;".
          final int cp = str.codePointAt(j);
          sb.append("&#x");
          sb.append(Integer.toHexString(cp));
          sb.append(';');
          // Skips the low half of a surrogate pair, so a supplementary character yields one
          // reference, e.g. U+1F600 gives "&#x1f600;".
          j += Character.charCount(cp) - 1;
        }
        else
        {
          // Only '&' and '<' are replaced by entities here; every other ASCII character, including
          // '>' and quotes, is copied as is.
          switch (ch)
          {
            case '&':
            {
              sb.append("&amp;");
              break;
            }
            case '<':
            {
              sb.append("&lt;");
              break;
            }
            default:
            {
              sb.append(ch);
              break;
            }
          }
        }
        ++j;
      }
      else
      {
        // with a nonzero mode the character at the flag's index is read without advancing
        final char ch = str.charAt(alternate ? 1 : 0);
        if (ch != 0)
        {
          break;
        }
      }
    }
    return sb.toString();
  }
  
  public void endSection() throws IOException
  {
    // Depth drops before indenting, so the closing tag lines up with its opening tag; with no name
    // recorded, remove(-1) throws IndexOutOfBoundsException.
    --this.depth;
    this.writeIndent();
    this.writer.write("</section>");
    this.sectionNames.remove(this.sectionNames.size() - 1);
    this.writer.write(this.lineSeparator);
  }
  
  public int getDepth()
  {
    // Returns zero once every startSection has been matched by an endSection.
    return this.depth;
  }
}
