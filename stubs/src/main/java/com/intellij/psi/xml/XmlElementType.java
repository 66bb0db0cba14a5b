// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlElementType: only what this project calls, see stubs/README.md. */
public class XmlElementType {
  public static final Object XML_ATTRIBUTE_VALUE = null;
}
