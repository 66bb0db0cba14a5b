package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.extapi.psi.ASTDelegatePsiElement: a PSI element over an AST node. */
public abstract class ASTDelegatePsiElement implements PsiElement {
  private Map<Key<?>, Object> myUserData;

  @Override
  public abstract ASTNode getNode();

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return myUserData == null ? null : (T)myUserData.get(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    if (myUserData == null) myUserData = new HashMap<Key<?>, Object>();
    if (value == null) myUserData.remove(key);
    else myUserData.put(key, value);
  }

  /** As the host has it: the elements of the composite child nodes only (no tokens). */
  @Override
  public PsiElement[] getChildren() {
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child instanceof com.intellij.psi.impl.source.tree.CompositeElement && child.getPsi() != null) result.add(child.getPsi());
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  protected PsiElement findChildByType(IElementType type) {
    ASTNode child = getNode().findChildByType(type);
    return child == null ? null : child.getPsi();
  }

  protected PsiElement findChildByType(com.intellij.psi.tree.TokenSet types) {
    ASTNode child = getNode().findChildByType(types);
    return child == null ? null : child.getPsi();
  }

  protected <T> T findChildByClass(Class<T> aClass) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  protected <T> T findNotNullChildByClass(Class<T> aClass) {
    T child = findChildByClass(aClass);
    if (child == null) throw new IllegalStateException("No child of " + aClass.getName() + " in " + this);
    return child;
  }

  @SuppressWarnings("unchecked")
  protected <T> T[] findChildrenByClass(Class<T> aClass) {
    List<T> result = new ArrayList<T>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result.toArray((T[])Array.newInstance(aClass, result.size()));
  }

  /** The PSI of the children of the given node type, as an array of the given class. */
  protected <T> T[] findChildrenByType(IElementType elementType, Class<T> arrayClass) {
    List<T> result = new ArrayList<T>();
    ASTNode node = getNode();
    if (node != null) {
      for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (child.getElementType() == elementType) result.add(arrayClass.cast(child.getPsi()));
      }
    }
    @SuppressWarnings("unchecked") T[] array = (T[])Array.newInstance(arrayClass, result.size());
    return result.toArray(array);
  }

  /** Called after the element's subtree was edited; subclasses drop their caches here. */
  public void subtreeChanged() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + getNode().getElementType() + ")";
  }
}
