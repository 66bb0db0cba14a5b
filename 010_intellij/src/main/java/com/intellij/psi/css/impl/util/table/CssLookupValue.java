/*
 * Decides whether a PSI element can stand as this property value. The element is reduced to its
 * CSS term and accepted if the term's type is one of the types given at construction. Otherwise
 * the check falls to the wrapped lookup value when that value is a MyUserLookupBase.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.completion.MyUserLookupBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssLookupValue extends CssPropertyValueImpl {
  private final CssTermType[] myTermTypes;

  public CssLookupValue(@NotNull Object lookup, @NotNull CssTermType... termTypes) {
    super(lookup);
    myTermTypes = termTypes;
  }

  public CssLookupValue(@NotNull final CssTableValue.Type type, @NotNull CssTermType... termTypes) {
    super(type);
    myTermTypes = termTypes;
  }

  @Override
  public boolean isValueBelongs(@Nullable PsiElement element) {
    if (element == null) return false;

    final CssTerm term = CssUtil.getTermElement(element);
    if (term == null) return false;

    final CssTermType cssTermType = term.getTermType();

    for (CssTermType termType : myTermTypes) {
      if (termType == cssTermType) return true;
    }

    // Reached only when no listed term type matches; a null value or one of any other class
    // rejects the element.
    final Object value = getValue();
    return value != null && value instanceof MyUserLookupBase && ((MyUserLookupBase)getValue()).isValidValue(element);
  }
}
