/*
 * Emits XML line by line to a Writer, with two spaces of indent for each open element. Attributes
 * wait in an ordered map until the next opening or single-line tag, which writes them and clears
 * them. Open element names are kept on a stack, so printlnClosingTag needs no name and always
 * closes the innermost element. Call flush to push any output the Writer buffers.
 */
package com.intellij.psi.css.impl.util.table;


import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Writes an indented XML document for the table generators (a failed write throws RuntimeException). Attributes are collected first and go
 * into the next tag written; a null attribute value is left out.
 */
public class XmlStringWriter {
  private final Writer myWriter;
  /**
   * LinkedHashMap keeps attributes in the order they were added. Adding a name again replaces its
   * value but keeps its first position.
   */
  private final Map<String, String> myAttributes = new LinkedHashMap<String, String>();
  /**
   * A stack of open element names; its size is the current indent depth.
   */
  private final List<String> myOpenTags = new ArrayList<String>();

  public XmlStringWriter(@NotNull Writer writer) {
    myWriter = writer;
  }

  public void addAttribute(@NotNull String name, @Nullable String value) {
    if (value != null) myAttributes.put(name, value);
  }

  public void printlnOpeningTag(@NotNull String name) {
    indent();
    // The indent is written before the name is pushed, so the opening tag sits at its parent's
    // depth and its children go one level deeper.
    write("<" + name + takeAttributes() + ">\n");
    myOpenTags.add(name);
  }

  /** A whole element on one line: the collected attributes and the text (empty element when null). */
  public void printlnTag(@NotNull String name, @Nullable String text) {
    indent();
    if (text == null) {
      write("<" + name + takeAttributes() + "/>\n");
    }
    else {
      write("<" + name + takeAttributes() + ">" + escape(text) + "</" + name + ">\n");
    }
  }

  public void printlnClosingTag() {
    // Calling this with no open element throws, because it tries to remove index -1.
    final String name = myOpenTags.remove(myOpenTags.size() - 1);
    // The indent comes after the pop, so the closing tag lines up with its opening tag.
    indent();
    write("</" + name + ">\n");
  }

  public void flush() {
    try {
      myWriter.flush();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private String takeAttributes() {
    final StringBuilder builder = new StringBuilder();
    for (Map.Entry<String, String> entry : myAttributes.entrySet()) {
      builder.append(' ').append(entry.getKey()).append("=\"").append(escape(entry.getValue())).append('"');
    }
    // Cleared so that the collected attributes go into one tag only.
    myAttributes.clear();
    return builder.toString();
  }

  private void indent() {
    for (int i = 0; i < myOpenTags.size(); i++) write("  ");
  }

  private void write(@NotNull String text) {
    try {
      myWriter.write(text);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private static String escape(@NotNull String text) {
    // & is replaced first, so the entities produced by the later replacements are not escaped
    // again; for example a<"b becomes a&lt;&quot;b.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
