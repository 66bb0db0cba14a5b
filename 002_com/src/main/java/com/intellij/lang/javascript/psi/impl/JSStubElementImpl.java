/*
 * Base for JavaScript elements built either from a parse-tree node or from a stub. It adds a
 * generic JavaScript visitor callback, a lookup of a child by element type, and a readable debug
 * string.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

/** Base of the JavaScript PSI elements that may stand on a stub instead of an AST node. */
public class JSStubElementImpl<T extends StubElement> extends StubBasedPsiElementBase<T> implements JSElement {
  public JSStubElementImpl(ASTNode node) {
    super(node);
  }

  public JSStubElementImpl(T stub, IStubElementType elementType) {
    super(stub, elementType);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Subclasses without their own accept reach the generic JavaScript callback, while
    // non-JavaScript visitors get the platform's plain element callback.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSElement(this);
    else visitor.visitElement(this);
  }

  /** The first child element of the type. */
  public PsiElement getStubOrPsiChild(IElementType type) {
    // The lookup goes through the AST node, so on a stub-backed element it needs the tree. It
    // returns null when no child has that type.
    ASTNode child = getNode().findChildByType(type);
    return child == null ? null : child.getPsi();
  }

  public ItemPresentation getPresentation() {
    // No presentation is offered, so callers must handle null.
    return null;
  }

  @Override
  public String toString() {
    String name = getClass().getSimpleName();
    // For example, a class named JSFooImpl with element type FOO prints as "JSFoo:FOO". A name not
    // ending in "Impl" is kept whole.
    return (name.endsWith("Impl") ? name.substring(0, name.length() - 4) : name) + ":" + getElementType();
  }
}
