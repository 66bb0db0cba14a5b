// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.xml;

import com.intellij.openapi.options.SearchableConfigurable;

/** Stand-in for com.intellij.psi.xml.XmlAttribute: only what this project calls, see stubs/README.md. */
public class XmlAttribute {
  public String getName() { return null; }
  public SearchableConfigurable.Parent getParent() { return null; }
  public <R> R getNode() { return null; }
  public <R> R getLocalName() { return null; }
  public XmlAttributeValue getValueElement() { return null; }
  public <R> R getValueTextRange() { return null; }
}
