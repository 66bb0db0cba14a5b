package org.jetbrains.plugins.haml.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.xml.XmlAttributeImpl;

import org.jetbrains.plugins.haml.psi.HAMLElementTypes;
import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;

/** A '.class' or '#id' shortcut of a tag: the attribute class or id, its value the name after the start. */
public class HAMLClassOrIdImpl extends XmlAttributeImpl {
  public HAMLClassOrIdImpl() {
    super(HAMLElementTypes.HAML_CLASS_OR_ID);
  }

  public String getName() {
    final ASTNode start = getNode().getFirstChildNode();
    return start != null && start.getElementType() == HAMLTokenTypes.CLASS_START ? "class" : "id";
  }
}
