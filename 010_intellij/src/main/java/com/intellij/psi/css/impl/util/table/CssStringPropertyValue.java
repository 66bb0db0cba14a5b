/*
 * Describes a quoted string value as a CssTypedValue that accepts only string terms.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A quoted string; the table text (if any) is only a completion hint. */
public class CssStringPropertyValue extends CssTypedValue {
  public CssStringPropertyValue(@Nullable String text) {
    // No keywords are given, so nothing is offered for completion and only the term type decides a
    // match.
    super(new String[0], CssTermTypes.STRING);
  }
}
