// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSVarStatement extends JSStatement implements PsiElement {
  public List<JSVariable> getVariables() { return null; }
}
