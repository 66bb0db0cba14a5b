/*
 * Finds the element at the start of a live template expression by delegating to JSMacroUtil, which
 * gives null for a null context.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.psi.PsiElement;

/** Live template macros about JavaScript classes: where the caret of the template stands. */
public class JSClassNameMacro {
  /** The leaf at the template's offset, or null when there is no file or nothing there. */
  static PsiElement findElementAtCaret(ExpressionContext context) {
    return JSMacroUtil.getElementFromContext(context);
  }
}
