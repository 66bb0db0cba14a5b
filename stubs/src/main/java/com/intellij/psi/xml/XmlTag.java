// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.xml;

import com.intellij.util.xmlb.annotations.Attribute;

/** Stand-in for com.intellij.psi.xml.XmlTag: only what this project calls, see stubs/README.md. */
public class XmlTag {
  public XmlAttribute getAttribute(String p0, Object p1) { return null; }
  public Attribute getAttribute(String p0) { return null; }
  public <R> R getAttributeValue(String p0) { return null; }
  public <R> R findFirstSubTag(String p0) { return null; }
  public <R> R getName() { return null; }
}
