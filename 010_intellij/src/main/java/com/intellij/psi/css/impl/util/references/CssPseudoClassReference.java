/*
 * Created with the default range that the base class computes for the element.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/** The name of a pseudo class (":hover"): nothing in the project defines it, so it is soft and never resolves. */
public class CssPseudoClassReference extends CssReference {
  public CssPseudoClassReference(PsiElement element) {
    super(element, null, true);
  }

  @Nullable
  public PsiElement resolve() {
    return null;
  }
}
