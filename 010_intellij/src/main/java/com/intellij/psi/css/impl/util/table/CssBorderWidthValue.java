/*
 * Describes a border width value by handing its keywords and accepted term types to CssTypedValue,
 * which does all the matching and completion.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A border width: thin, medium, thick or a length. */
public class CssBorderWidthValue extends CssTypedValue {
  public CssBorderWidthValue() {
    // A term passes if it is a length or a plain number, or if its text is one of the three
    // keywords, ignoring case.
    super(new String[]{"thin", "medium", "thick"}, CssTermTypes.LENGTH, CssTermTypes.NUMBER);
  }
}
