// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.filters.position;

import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;

/** Stand-in for com.intellij.psi.filters.position.FilterPattern: only what this project calls, see stubs/README.md. */
public class FilterPattern {
  public FilterPattern() {}
  public FilterPattern(ElementFilter p0) {}
  public boolean isAcceptable(Object p0, PsiElement p1) { return false; }
  public boolean isClassAcceptable(Class p0) { return false; }
}
