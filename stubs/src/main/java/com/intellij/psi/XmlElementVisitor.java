// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.psi.xml.XmlAttribute;

/** Stand-in for com.intellij.psi.XmlElementVisitor: only what this project calls, see stubs/README.md. */
public class XmlElementVisitor {
  public void visitXmlAttribute(XmlAttribute p0) { }
}
