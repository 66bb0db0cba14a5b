// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class CssPropertyValueImpl {
  public boolean isValueBelongs(PsiElement p0) { return false; }
  public Object getValue() { return null; }
}
