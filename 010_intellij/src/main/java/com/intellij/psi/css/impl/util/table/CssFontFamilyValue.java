/*
 * Describes one font family as a CssTypedValue that accepts identifier or string terms by their
 * type.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A font family: a name (identifiers) or a quoted string. */
public class CssFontFamilyValue extends CssTypedValue {
  public CssFontFamilyValue() {
    // No keywords, so it adds no completion variants and a match rests on the term type alone.
    super(new String[0], CssTermTypes.IDENT, CssTermTypes.STRING);
  }
}
