/*
 * Writes XML text to a Writer and keeps a stack of open element names whose size sets the
 * indentation. A start tag is left unclosed after its name, so attributes can be appended and an
 * element closed with no content becomes self-closing; the '>' is added by the next comment, child
 * or text. Every element and comment starts on a fresh indented line. An end tag shares the line
 * of its text, or gets its own line when the element held only children.
 */
package graphml.io.output;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** XML written to a stream or writer, each element on its own line, indented by depth. */
public class XmlStreamOutput extends XmlOutput {
  private final Writer myOut;
  private final String myEncoding;
  /**
   * Holds the names of elements started but not yet ended; its size is the current depth.
   * writeEndElement pops the top name to write the matching end tag.
   */
  private final List myOpen = new ArrayList();
  /**
   * myTagOpen means '<name' and perhaps attributes have been written, but not '>'. myHasText means
   * the innermost open element got text since it started, so its end tag stays on the same line.
   */
  private boolean myTagOpen, myHasText;

  public XmlStreamOutput(OutputStream out, String encoding) {
    try {
      // The stream is wrapped in a writer of the named encoding, and the same name goes into the
      // XML declaration, so the bytes and the declaration agree.
      myOut = new OutputStreamWriter(out, encoding);
    }
    catch (UnsupportedEncodingException e) {
      // An unknown encoding name fails here, at construction, and not at the first write.
      throw new WriteException("Unsupported encoding " + encoding, e);
    }
    myEncoding = encoding;
  }

  public XmlStreamOutput(Writer out) {
    myOut = out;
    // A Writer's encoding is not known here, so the declaration leaves it out.
    myEncoding = null;
  }

  public void writeStartDocument() {
    // No newline follows, because every element or comment begins with its own newline, which puts
    // the first one on the next line.
    write(myEncoding == null ? "<?xml version=\"1.0\"?>" : "<?xml version=\"1.0\" encoding=\"" + myEncoding + "\"?>");
  }

  /**
   * Closes every element still open, innermost first, then ends the last line. Nothing is flushed
   * here; call flush afterwards.
   */
  public void writeEndDocument() {
    while (!myOpen.isEmpty()) writeEndElement();
    write("\n");
  }

  public void writeComment(String text) {
    closeTag();
    newLine();
    // XML comments may not contain '--', so each pair of hyphens is split by a space.
    write("<!--" + text.replace("--", "- -") + "-->");
  }

  public void writeStartElement(String name) {
    closeTag();
    // Indentation is taken before the name is pushed, so the element gets two spaces per enclosing
    // open element and a top-level element gets none.
    newLine();
    write("<" + name);
    myOpen.add(name);
    myTagOpen = true;
    // A new element has no text yet. The flag is single, so this also clears the parent's flag,
    // and after a child the parent's end tag goes on its own line.
    myHasText = false;
  }

  public void writeAttribute(String name, String value) {
    // Writes straight into the start tag, so this must follow writeStartElement before any text,
    // comment or child, or the attribute lands after '>'. The value gets &, < and > escaped, and
    // double quotes become &quot; because the value sits inside double quotes.
    write(" " + name + "=\"" + escape(value).replace("\"", "&quot;") + "\"");
  }

  public void writeText(String text) {
    writeString(escape(text));
  }

  /**
   * Closes a pending start tag and marks the element as holding text, so writeEndElement puts its
   * end tag right after the text.
   */
  public void writeString(String text) {
    if (myTagOpen) write(">");
    myTagOpen = false;
    myHasText = true;
    write(text);
  }

  /**
   * For an element a holding one empty child b, the output is '\n<a', then '>' and '\n  <b', then
   * '/>' because b's tag is still open, then '\n</a>' because a holds no text. For an element c
   * with text 1, the output is '\n<c>1</c>'.
   */
  public void writeEndElement() {
    // With nothing open, remove(-1) throws IndexOutOfBoundsException. The name is popped before
    // newLine runs, so the end tag indents at the same depth as its start tag.
    String name = (String) myOpen.remove(myOpen.size() - 1);
    if (myTagOpen) {
      write("/>");
    } else {
      if (!myHasText) newLine();
      write("</" + name + ">");
    }
    myTagOpen = false;
    myHasText = false;
  }

  public void flush() {
    try {
      // For the stream constructor, flushing the OutputStreamWriter also pushes its encoded bytes
      // through to the stream.
      myOut.flush();
    }
    catch (IOException e) {
      throw new WriteException("Cannot write", e);
    }
  }

  private void closeTag() {
    if (myTagOpen) write(">");
    myTagOpen = false;
  }

  private void newLine() {
    StringBuilder line = new StringBuilder("\n");
    // Two spaces per open element; depth 3 gives a newline and six spaces.
    for (int i = 0; i < myOpen.size(); i++) line.append("  ");
    write(line.toString());
  }

  private static String escape(String text) {
    // '&' is replaced first; replacing it later would turn the '&' of the entities just written
    // into '&amp;'.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * Every character goes through here, so any IOException surfaces as the unchecked
   * WriteException.
   */
  private void write(String text) {
    try {
      myOut.write(text);
    }
    catch (IOException e) {
      throw new WriteException("Cannot write", e);
    }
  }
}
