/*
 * Builds the margin or padding width value as a CssTypedValue, choosing the keywords and term
 * types from one flag.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A margin width (length, percentage or auto; may be negative) or a padding width (no auto, not negative). */
public class CssMarginWidthValue extends CssTypedValue {
  public CssMarginWidthValue(boolean margin) {
    // With margin true: keyword auto, plus lengths, percentages and numbers, each also in negative
    // form. With margin false: no keywords and only non-negative length, percentage and number
    // terms, so "auto" and "-1px" fail.
    super(margin ? new String[]{"auto"} : new String[0],
          margin ? new CssTermType[]{CssTermTypes.LENGTH, CssTermTypes.NEGATIVE_LENGTH, CssTermTypes.PERCENTAGE, CssTermTypes.NEGATIVE_PERCENTAGE,
            CssTermTypes.NUMBER, CssTermTypes.NEGATIVE_NUMBER}
                 : new CssTermType[]{CssTermTypes.LENGTH, CssTermTypes.PERCENTAGE, CssTermTypes.NUMBER});
  }
}
