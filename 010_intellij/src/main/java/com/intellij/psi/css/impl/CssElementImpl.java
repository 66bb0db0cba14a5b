/*
 * Base for CSS tree nodes in which node and PSI element are one object, with helpers that scan
 * only the direct children, by PSI class or by node type. Subclasses build their accessors on
 * these scans.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Base of the CSS nodes: a composite node that is its own PSI element. */
public class CssElementImpl extends CompositePsiElement implements CssElement {
  public CssElementImpl(IElementType type) {
    super(type);
  }

  /** The first direct child of the given class, or null. */
  @Nullable
  protected <T> T findChildOfClass(@NotNull Class<T> aClass) {
    // A linear scan of direct children; grandchildren are never searched.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  /** The direct children of the given class, in order. */
  @NotNull
  @SuppressWarnings("unchecked")
  protected <T> T[] findChildrenOfClass(@NotNull Class<T> aClass) {
    final List<T> result = new ArrayList<T>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    // Array.newInstance creates an array of the actual class, so the unchecked cast to T[] holds
    // and callers get, for example, a real CssTerm[].
    return result.toArray((T[])Array.newInstance(aClass, result.size()));
  }

  /** The first direct child node of the given type, or null. */
  @Nullable
  protected ASTNode findChildNodeOfType(@NotNull IElementType type) {
    // Element types are compared by identity, as IElementType instances are singletons.
    for (ASTNode child = getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == type) return child;
    }
    return null;
  }

  public String toString() {
    // The debug form is the element type's name.
    return getElementType().toString();
  }
}
