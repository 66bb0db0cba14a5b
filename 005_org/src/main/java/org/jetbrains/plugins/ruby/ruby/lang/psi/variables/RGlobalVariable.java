/*
 * A global variable element whose getGlobalVariableType tells a plain global from a back reference
 * or an nth group reference.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * A global variable: $name, a back reference ($&, $`, $', $+) or an nth group reference ($1...).
 */
public interface RGlobalVariable extends RPsiElement, PsiNamedElement {
  enum Type {
    GLOBAL_VARIABLE, BACK_REFERENCE, NTH_REFERENCE
  }

  String getName();

  Type getGlobalVariableType();
}
