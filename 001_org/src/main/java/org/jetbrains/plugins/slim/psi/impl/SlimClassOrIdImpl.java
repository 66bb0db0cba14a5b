/*
 * Creates a composite node with element type XmlTokenType.XML_NAME, the same type SlimAttrNameImpl
 * uses. Its toString returns the fixed label SlimClassOrId for debug output.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTokenType;

/**
 * The empty name of a '.class' or '#id' shortcut attribute. Typed as an XML name; the attribute's local name
 * ("class" or "id") stands for it.
 */
public final class SlimClassOrIdImpl extends CompositePsiElement implements XmlElement {
  public SlimClassOrIdImpl() {
    super(XmlTokenType.XML_NAME);
  }

  @Override
  public String toString() {
    return "SlimClassOrId";
  }
}
