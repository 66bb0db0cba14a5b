/*
 * Reports a comma left after the last entry of an object literal, with a fix that removes the
 * comma token. Unlike the array inspection, it makes no exceptions for language or parent, and the
 * displayed severity follows the configured level, which defaults to ERROR.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.validation.RemoveASTNodeFix;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;

import org.jetbrains.annotations.NotNull;

public class JSLastCommaInObjectLiteralInspection extends JSInspection {
  @Override
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.last.comma.in.object.literal.inspection.name");
  }

  @Override
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSObjectLiteralExpression(final JSObjectLiteralExpression objectLiteralExpression) {
        PsiElement lastChild = objectLiteralExpression.getLastChild();
        lastChild = lastChild != null ? lastChild.getPrevSibling(): null;
        while (lastChild instanceof PsiWhiteSpace || lastChild instanceof PsiComment) {
          lastChild = lastChild.getPrevSibling();
        }
        final ASTNode child = lastChild != null ? lastChild.getNode() : null;
        if (child != null && child.getElementType() == JSTokenTypes.COMMA) {
          // The fix keeps the comma's AST node and removes just that token.
          holder.registerProblem(lastChild, JSBundle.message("javascript.validation.message.unneeded.comma"),
                                 ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                                 new RemoveASTNodeFix("javascript.validation.message.remove.unneeded.comma.fix", child)
          );
        }
      }
    };
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.ERROR;
  }
}
