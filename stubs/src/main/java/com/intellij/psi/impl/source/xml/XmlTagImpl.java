// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlAttribute;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlTagImpl: only what this project calls, see stubs/README.md. */
public class XmlTagImpl extends CompositeElement {
  public XmlTagImpl() {}
  public XmlTagImpl(IElementType p0) {}
  public String getName() { return null; }
  public String toString() { return null; }
  public XmlAttribute[] getAttributes() { return null; }
  public boolean isCaseSensitive() { return false; }
  public <R> R findChild(Object p0) { return null; }
  public static class SlimClassOrIdImpl {
  }
}
