// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface CssRulesetWrappingElement {
  default PsiElement getNameIdentifier() { return null; }
}
