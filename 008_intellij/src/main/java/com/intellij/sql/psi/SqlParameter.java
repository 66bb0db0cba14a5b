/*
 * A parameter in SQL, giving its name both as text and as an element.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface SqlParameter extends SqlElement {
  String getName();
  SqlNameElement getNameElement();
}
