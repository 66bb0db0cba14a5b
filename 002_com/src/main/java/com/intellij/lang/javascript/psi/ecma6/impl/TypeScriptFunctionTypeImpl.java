/*
 * PSI element for a TypeScript function type, built from an AST node or a stub. It has no name
 * token of its own. findNameIdentifier borrows the name of the enclosing property or variable, and
 * getQualifiedName returns the inherited getName.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.impl.JSFunctionBaseImpl;
import com.intellij.lang.javascript.psi.stubs.JSFunctionStubBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;

import org.jetbrains.annotations.Nullable;

public class TypeScriptFunctionTypeImpl extends JSFunctionBaseImpl<JSFunctionStubBase<TypeScriptFunctionType>, TypeScriptFunctionType>
  implements TypeScriptFunctionType {

  public TypeScriptFunctionTypeImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptFunctionTypeImpl(JSFunctionStubBase<TypeScriptFunctionType> stub, IStubElementType elementType) {
    super(stub, elementType);
  }

  @Nullable
  public JSAttributeList getAttributeList() {
    return null;
  }

  public String getQualifiedName() {
    return getName();
  }

  /**
   * Only the direct tree parent is checked. A property's name token is used when it is non-null. A
   * variable's token is returned as is, possibly null. Any other parent, or no parent, gives null.
   */
  public ASTNode findNameIdentifier() {
    final ASTNode parentNode = getNode().getTreeParent();
    final PsiElement treeParent = parentNode != null ? parentNode.getPsi() : null;
    if (treeParent instanceof JSProperty) {
      ASTNode node = ((JSNamedElement)treeParent).findNameIdentifier();
      if (node != null) return node;
    } else if (treeParent instanceof JSVariable) {
      return ((JSVariable)treeParent).findNameIdentifier();
    }
    return null;
  }
}
