// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface SqlParameter {
  default PsiElement getNavigationElement() { return null; }
  default SqlNameElement getNameElement() { return null; }
  default String getName() { return null; }
}
