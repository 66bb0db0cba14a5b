/*
 * Describes a color value as a CssTypedValue: color terms are accepted by type, and color names
 * are both accepted and offered as completions.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A color: a named color, a #hex or an rgb()/hsl() function. */
public class CssColorValue extends CssTypedValue {
  public CssColorValue() {
    // The color names from CssUtil become the keyword list, so they match ignoring case and
    // getOwnVariants returns them.
    super(CssUtil.getColorNames(), CssTermTypes.COLOR);
  }
}
