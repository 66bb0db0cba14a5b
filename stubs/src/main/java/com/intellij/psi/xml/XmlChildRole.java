package com.intellij.psi.xml;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.xml.XmlChildRole: finders of the children of XML nodes by their role. */
public class XmlChildRole {
  /**
   * Finds the first child of a node whose type is one of the given types.
   */
  public static class RoleFinder {
    private final IElementType[] myTypes;

    public RoleFinder(IElementType... types) {
      myTypes = types;
    }

    public ASTNode findChild(ASTNode parent) {
      for (ASTNode child = parent.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        for (IElementType type : myTypes) {
          if (child.getElementType() == type) return child;
        }
      }
      return null;
    }
  }

  public static final RoleFinder ATTRIBUTE_NAME_FINDER = new RoleFinder(XmlTokenType.XML_NAME);
  public static final RoleFinder ATTRIBUTE_VALUE_FINDER = new RoleFinder(XmlElementType.XML_ATTRIBUTE_VALUE);
}
