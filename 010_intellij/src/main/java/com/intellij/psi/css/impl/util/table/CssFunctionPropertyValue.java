/*
 * A value node that matches a term whose text starts with a given function name and an opening
 * parenthesis, ignoring case; the text after it is not examined. The optional flag is only stored
 * and reported.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A call of the named function (its arguments are not checked); an optional one may also be left out. */
public class CssFunctionPropertyValue extends CssPropertyValueImpl {
  private final String myFunctionName;
  private final boolean myOptional;

  public CssFunctionPropertyValue(@NotNull String functionName, boolean optional) {
    // The literal is the name plus "(", which getVariants offers as the completion text.
    super(functionName + "(");
    myFunctionName = functionName;
    myOptional = optional;
  }

  public boolean isOptional() {
    return myOptional;
  }

  @Override
  public boolean isValueBelongs(@Nullable PsiElement element) {
    final CssTerm term = CssUtil.getTermElement(element);
    if (term == null) return false;
    final String text = term.getText().trim();
    // Compares length+1 characters ignoring case. For example, name "rgb" matches "RGB(1,2,3)" but
    // not "rgba(1,2,3,0)", whose fourth character is 'a'. Text shorter than that never matches.
    return text.regionMatches(true, 0, myFunctionName + "(", 0, myFunctionName.length() + 1);
  }
}
