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
  public static <R> R legalizeText(String p0) { return null; }
  /** The element as XML text, lines ended by the separator. */
  public static String writeElement(org.jdom.Element element, String lineSeparator) {
    org.jdom.output.Format format = org.jdom.output.Format.getCompactFormat().setLineSeparator(lineSeparator);
    return new org.jdom.output.XMLOutputter(format).outputString(element);
  }
}
