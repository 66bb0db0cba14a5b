// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class AbstractCssPropertyDescriptor {
  public String[] getRefNames() { return null; }
  public boolean isValidValue(PsiElement p0) { return false; }
  public boolean is4ValueProperty() { return false; }
  public static class CssPropertyValueImpl {
  }
  public static class CssCompletionContext {
  }
}
