// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xml;

/** Stand-in for com.intellij.xml.XmlElementDescriptor: only what this project calls, see stubs/README.md. */
public class XmlElementDescriptor {
  /**
   * Null for every name in this stub, where the IntelliJ Platform descriptor gives one for each
   * attribute the element declares.
   */
  public XmlAttributeDescriptor getAttributeDescriptor(String p0, Object p1) { return null; }
  public <R> R getAttributesDescriptors(Object p0) { return null; }
}
