/*
 * Models one complex selector in the tree: getElements keeps the combinator tokens between the
 * simple selectors, getSimpleSelectors leaves them out, and getSpecificity gives the weight used
 * to order rules. isMatch decides whether a tag is styled by the selector, with the optional
 * resolver and pseudo-element passed along.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlTag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One selector: simple selectors joined by combinators. */
public interface CssSelector extends CssElement {
  /** The simple selectors and combinator tokens, in order. */
  @NotNull
  PsiElement[] getElements();

  @NotNull
  CssSimpleSelector[] getSimpleSelectors();

  @NotNull
  Specificity getSpecificity();

  /**
   * True when the selector applies to the tag: its last simple selector matches the tag (name, classes, id,
   * attributes; pseudo classes are left to the resolver) and each one before it matches a tag the combinator
   * between them names (an ancestor, the parent, the previous sibling or an earlier sibling).
   */
  boolean isMatch(@NotNull XmlTag tag, @Nullable CssResolver resolver, @Nullable String pseudoElement);
}
