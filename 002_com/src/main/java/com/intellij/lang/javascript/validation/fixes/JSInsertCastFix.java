/*
 * A quick fix that wraps the problem's expression in a function-style cast to a named type.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Wraps the expression of the problem in a cast to the expected type: expr becomes Type(expr). */
public class JSInsertCastFix implements LocalQuickFix {
  private final String myTypeName;

  public JSInsertCastFix(String typeName) {
    myTypeName = typeName;
  }

  @Override
  public String getName() {
    // For type String the name reads Insert cast to String.
    return "Insert cast to " + myTypeName;
  }

  @Override
  public String getFamilyName() {
    return "Insert cast";
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    PsiElement element = descriptor.getPsiElement();
    // A problem on anything other than an expression leaves the file untouched.
    if (!(element instanceof JSExpression)) return;
    // The text is built from the element's own source and parsed in the file's dialect; for x + 1
    // and type int it reads int(x + 1).
    ASTNode cast = JSChangeUtil.createExpressionFromText(project, myTypeName + "(" + element.getText() + ")",
                                                        JSUtils.getDialect(element.getContainingFile()));
    // Only a parse that yields an expression replaces the original; otherwise the file stays as it
    // was.
    if (cast != null && cast.getPsi() instanceof JSExpression) {
      JSChangeUtil.replaceExpression((JSExpression)element, (JSExpression)cast.getPsi());
    }
  }
}
