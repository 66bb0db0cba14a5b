package com.intellij.lang.javascript.surroundWith;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.surroundWith.Surrounder;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Surrounds one selected expression with parentheses: "(expr)". The caret goes after the new expression.
 */
public class JSWithParenthesesSurrounder implements Surrounder {
  public String getTemplateDescription() {
    return "(expr)";
  }

  public boolean isApplicable(@NotNull PsiElement[] elements) {
    return elements.length == 1 && elements[0] instanceof JSExpression;
  }

  @Nullable
  public TextRange surroundElements(@NotNull Project project, @NotNull Editor editor, @NotNull PsiElement[] elements)
    throws IncorrectOperationException {
    JSExpression expression = (JSExpression)elements[0];
    ASTNode surrounded = getSurroundedNode(expression);
    if (surrounded == null) {
      return null;
    }
    ASTNode node = expression.getNode();
    node.getTreeParent().replaceChild(node, surrounded);
    int offset = surrounded.getTextRange().getEndOffset();
    return new TextRange(offset, offset);
  }

  /** The text of the new expression, made from the selected one. */
  @NonNls
  protected String getTemplateText(@NotNull JSExpression expression) {
    return "(" + expression.getText() + ")";
  }

  /** The node that replaces the selected expression: the template text parsed as an expression. */
  protected ASTNode getSurroundedNode(@NotNull JSExpression expression) {
    return JSChangeUtil.createExpressionFromText(expression.getProject(), getTemplateText(expression));
  }
}
