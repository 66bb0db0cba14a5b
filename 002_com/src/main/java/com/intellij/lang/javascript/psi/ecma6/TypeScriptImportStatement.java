/*
 * Declaration element that binds a name to a referenced expression.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSStatement;

/** A TypeScript import declaration: import name = reference. */
public interface TypeScriptImportStatement extends JSStatement, JSNamedElement {
  /**
   * Has no default, so every implementation must locate the reference itself.
   */
  JSExpression findReferenceExpression();
}
