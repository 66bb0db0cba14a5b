package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.JDOMUtil: only what this project calls, see stubs/README.md. */
public class JDOMUtil {
  public static org.jdom.Document loadDocument(java.io.InputStream stream) throws org.jdom.JDOMException, java.io.IOException {
    if (stream == null) throw new java.io.IOException("no stream");
    return new org.jdom.input.SAXBuilder().build(stream);
  }
  public static org.jdom.Document loadDocument(java.io.File file) throws org.jdom.JDOMException, java.io.IOException {
    return new org.jdom.input.SAXBuilder().build(file);
  }
  /** The text without the characters XML cannot hold (control characters other than tab and line breaks). */
  public static String legalizeText(String str) {
    StringBuilder result = new StringBuilder(str.length());
    for (char c : str.toCharArray()) {
      if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') result.append(c); else result.append('0');
    }
    return result.toString();
  }
  /** The element as XML text, lines ended by the separator. */
  public static String writeElement(org.jdom.Element element, String lineSeparator) {
    org.jdom.output.Format format = org.jdom.output.Format.getCompactFormat().setLineSeparator(lineSeparator);
    return new org.jdom.output.XMLOutputter(format).outputString(element);
  }
}
