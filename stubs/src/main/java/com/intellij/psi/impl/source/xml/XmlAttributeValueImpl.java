package com.intellij.psi.impl.source.xml;

import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlElementType;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlAttributeValueImpl: an attribute value; its references come from the registered providers. */
public class XmlAttributeValueImpl extends CompositePsiElement implements XmlAttributeValue {
  public XmlAttributeValueImpl() {
    super(XmlElementType.XML_ATTRIBUTE_VALUE);
  }

  public String getValue() {
    return getText();
  }

  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  @Override
  public String toString() {
    return "XmlAttributeValue";
  }
}
