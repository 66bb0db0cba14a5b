package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * Stand-in for com.intellij.extapi.psi.StubBasedPsiElementBase: a PSI element backed by a stub or by its AST node.
 * The stand-in host builds no stubs, so elements read from the tree are backed by their node.
 */
public class StubBasedPsiElementBase<T> extends ASTDelegatePsiElement {
  private final ASTNode myNode;
  private final T myStub;
  private final IElementType myElementType;

  public StubBasedPsiElementBase(T stub, IStubElementType nodeType) {
    myStub = stub;
    myElementType = nodeType;
    myNode = null;
  }

  public StubBasedPsiElementBase(ASTNode node) {
    myNode = node;
    myStub = null;
    myElementType = node.getElementType();
  }

  @Override
  public ASTNode getNode() {
    return myNode;
  }

  public T getStub() {
    return myStub;
  }

  public IElementType getElementType() {
    return myElementType;
  }

  public <E extends PsiElement> E getStubOrPsiParentOfType(Class<E> parentClass) {
    return PsiTreeUtil.getParentOfType(this, parentClass);
  }
}
