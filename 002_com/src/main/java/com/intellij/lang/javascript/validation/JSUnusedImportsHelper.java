/*
 * Decides whether a qualified reference stands where a name is written out in full, so it needs no
 * import.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

/** Which references need an import of what they name. */
public class JSUnusedImportsHelper {
  /**
   * Whether the reference, written with its qualifier, is one that needs no import of the element it resolves to:
   * a name in an import or package statement, or in a metadata attribute.
   */
  public static boolean isSomeNodeThatShouldNotHaveImportsWhenQualified(JSReferenceExpression expression, PsiElement element) {
    // A null or unqualified reference always gives false, and the resolved element is never
    // consulted.
    if (expression == null || expression.getQualifier() == null) return false;
    // The search covers all ancestors, so a reference nested anywhere inside an import statement,
    // a package statement or an attribute qualifies.
    return PsiTreeUtil.getParentOfType(expression, JSImportStatement.class, JSPackageStatement.class, JSAttribute.class) != null;
  }
}
