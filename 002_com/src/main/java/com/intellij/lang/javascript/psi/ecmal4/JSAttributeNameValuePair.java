// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSAttributeNameValuePair extends PsiElement {
  default <R> R getName() { return null; }
  default <R> R getSimpleValue() { return null; }
}
