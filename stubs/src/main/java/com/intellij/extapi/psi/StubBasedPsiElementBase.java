package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayFactory;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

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

  /**
   * A stub-built element has a null node here and never loads one, whereas the IDE parses the file
   * to supply it on getNode.
   */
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

  /** The PSI of the children whose node types are in the set (read from the tree: the stand-in keeps no stub trees). */
  public <E extends PsiElement> E[] getStubOrPsiChildren(TokenSet filter, ArrayFactory<E> factory) {
    List<E> result = new ArrayList<E>();
    ASTNode node = getNode();
    if (node != null) {
      for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (filter.contains(child.getElementType())) {
          @SuppressWarnings("unchecked") E psi = (E)child.getPsi();
          result.add(psi);
        }
      }
    }
    return result.toArray(factory.create(result.size()));
  }

  /** The PSI of the children of the given node type. */
  public <E extends PsiElement> E[] getStubOrPsiChildren(IElementType elementType, ArrayFactory<E> factory) {
    return getStubOrPsiChildren(TokenSet.create(elementType), factory);
  }

  /** The parent: the stand-in keeps no stub trees, so it is read from the node's tree parent. */
  protected PsiElement getParentByStub() {
    ASTNode node = getNode();
    ASTNode parent = node == null ? null : node.getTreeParent();
    return parent == null ? null : parent.getPsi();
  }

  public <E extends PsiElement> E getStubOrPsiParentOfType(Class<E> parentClass) {
    return PsiTreeUtil.getParentOfType(this, parentClass);
  }
}
