/*
 * Describes an image value as a CssTypedValue: URI and function terms pass by type, and none is
 * accepted and completed as a keyword.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An image: url(...), a gradient function or none. */
public class CssImageValue extends CssTypedValue {
  public CssImageValue() {
    // Any function term passes, because only its term type is checked.
    super(new String[]{"none"}, CssTermTypes.URI, CssTermTypes.FUNCTION);
  }
}
