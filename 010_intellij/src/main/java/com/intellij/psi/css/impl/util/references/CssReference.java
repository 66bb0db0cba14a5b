/*
 * Passes element, range and softness straight to PsiReferenceBase, where a null range means the
 * default range is computed, and adds getUnresolvedMessage for subclasses to override.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

import org.jetbrains.annotations.Nullable;

/** A reference from CSS text (or from text naming CSS, as a class in a script) that says why it does not resolve. */
public abstract class CssReference extends PsiReferenceBase<PsiElement> {
  protected CssReference(PsiElement element, @Nullable TextRange range, boolean soft) {
    super(element, range, soft);
  }

  /** The problem to report when the reference does not resolve; null reports nothing. */
  @Nullable
  public String getUnresolvedMessage() {
    return null;
  }
}
