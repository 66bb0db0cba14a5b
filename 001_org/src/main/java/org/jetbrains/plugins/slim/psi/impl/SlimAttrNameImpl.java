/*
 * Creates a composite tree node with element type XmlTokenType.XML_NAME. Its toString returns the
 * fixed label SlimAttrName for debug output.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTokenType;

/**
 * The name of a Slim attribute. Typed as an XML name, so the XML attribute finds it as its name element.
 */
public final class SlimAttrNameImpl extends CompositePsiElement implements XmlElement {
  public SlimAttrNameImpl() {
    super(XmlTokenType.XML_NAME);
  }

  @Override
  public String toString() {
    return "SlimAttrName";
  }
}
