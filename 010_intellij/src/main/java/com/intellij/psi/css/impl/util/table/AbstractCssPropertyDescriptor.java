/*
 * Base for property descriptors that derive everything from getValue(), which these methods cast
 * to CssPropertyValueImpl, so a subclass must return that type. A static helper pulls the terms
 * out of a term list. A nested immutable chain type records a run of value elements along with its
 * length.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What every table descriptor shares: value checks, variants and shorthand references from the value tree. */
public abstract class AbstractCssPropertyDescriptor implements CssPropertyDescriptor {
  /** The names the value refers to (refname of its reference nodes), or null when it refers to none. */
  @Nullable
  public String[] getRefNames() {
    final Set<String> names = new LinkedHashSet<String>();
    // Walks every node from getAllNodes; the linked set keeps first-seen order and drops repeated
    // names.
    for (CssPropertyValueImpl node : ((CssPropertyValueImpl)getValue()).getAllNodes()) {
      if (node.getRefName() != null) names.add(node.getRefName());
    }
    // An empty result gives null, not an empty array.
    return names.isEmpty() ? null : names.toArray(new String[names.size()]);
  }

  /** A term is valid when some node of the value tree accepts it. */
  public boolean isValidValue(@NotNull PsiElement element) {
    return ((CssPropertyValueImpl)getValue()).isValueBelongsToTree(element);
  }

  /** Margin-like: one to four values, given for top, right, bottom, left. */
  public boolean is4ValueProperty() {
    // Only a maximum value count of exactly 4 qualifies.
    return getValue().getMaxValuesCount() == 4;
  }

  @NotNull
  public Object[] getAllVariants() {
    return getValue().getVariants();
  }

  /** The value elements (terms) of the list, in order; with skipEmpty, terms of blank text are left out. */
  @NotNull
  public static List<PsiElement> buildContextPath(@Nullable CssTermList termList, boolean skipEmpty) {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    if (termList == null) return result;
    for (PsiElement child : termList.getChildren()) {
      // Only CssTerm children count; with skipEmpty, a term made only of whitespace is dropped.
      if (child instanceof CssTerm && (!skipEmpty || child.getText().trim().length() > 0)) result.add(child);
    }
    return result;
  }

  /** A chain of value elements: each context knows the one before it. */
  public static class CssCompletionContext {
    private final PsiElement myElement;
    private final CssCompletionContext myParent;
    private final int myLength;

    private CssCompletionContext(@NotNull PsiElement element, @Nullable CssCompletionContext parent) {
      myElement = element;
      myParent = parent;
      // The length counts this element and all its parents: a root is 1 and its child is 2.
      myLength = parent == null ? 1 : parent.myLength + 1;
    }

    @NotNull
    public static CssCompletionContext createContext(@NotNull PsiElement element, @Nullable CssCompletionContext parent) {
      return new CssCompletionContext(element, parent);
    }

    @NotNull
    public PsiElement getElement() {
      return myElement;
    }

    @Nullable
    public CssCompletionContext getParent() {
      return myParent;
    }

    /** The number of elements in the chain up to and including this one. */
    public int getLength() {
      return myLength;
    }
  }
}
