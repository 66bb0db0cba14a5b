/*
 * Passing a null range leaves the base class to compute the range within the CssString element.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssString;

import org.jetbrains.annotations.Nullable;

/** A quoted font family name; fonts are outside the project, so it is soft and never resolves. */
public class CssFontFamilyReference extends CssReference {
  public CssFontFamilyReference(CssString element) {
    super(element, null, true);
  }

  @Nullable
  public PsiElement resolve() {
    return null;
  }
}
