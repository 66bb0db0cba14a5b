/*
 * Stub-based element for a declaration attribute, adding only a lookup of a backing tag
 * descriptor, which is always null here.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.psi.stubs.StubElement;
import com.intellij.xml.XmlElementDescriptor;

/** An attribute (metadata) of an ActionScript declaration, [Name(key = value, ...)]. */
public class JSAttributeImpl extends JSStubElementImpl<StubElement> implements JSAttribute {
  public JSAttributeImpl(ASTNode node) {
    super(node);
  }

  /** The descriptor of the MXML tag that backs the attribute, when it is embedded in one; the attributes of JavaScript files have none. */
  public XmlElementDescriptor getBackedDescriptor() {
    // Fixed null, so callers see every attribute as unbacked.
    return null;
  }
}
