// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSUnusedImportsHelper {
  public static boolean isSomeNodeThatShouldNotHaveImportsWhenQualified(JSReferenceExpression p0, PsiElement p1) { return false; }
}
