/*
 * Reports a trailing comma at the end of a JavaScript array literal and offers a fix that deletes
 * that comma token. The visitor finds the comma by stepping back from the literal's last child
 * over whitespace and comments. Whether a problem is raised, and how severe it is, depends on
 * whether the file's language is a kind of ECMAScript 4 and on the literal's parent.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSPrefixExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.validation.RemoveASTNodeFix;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;

import org.jetbrains.annotations.NotNull;

public class JSLastCommaInArrayLiteralInspection extends JSInspection {
  @Override
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.last.comma.in.array.literal.inspection.name");
  }

  @Override
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSArrayLiteralExpression(final JSArrayLiteralExpression node) {
        final PsiElement parent = node.getParent();

        if (parent instanceof JSVariable && parent.getFirstChild() == node) {
          return; // inspection shouldn't mess with var statements
        }

        PsiElement lastChild = node.getLastChild();
        lastChild = lastChild != null ? lastChild.getPrevSibling(): null;
        while (lastChild instanceof PsiWhiteSpace || lastChild instanceof PsiComment) {
          lastChild = lastChild.getPrevSibling();
        }
        final ASTNode child = lastChild != null ? lastChild.getNode() : null;
        // Only a comma token directly before the end counts; [1, 2] ends on the literal 2 and
        // nothing is reported.
        if (child != null && child.getElementType() == JSTokenTypes.COMMA) {
          boolean ecma = node.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
          boolean add = true;
          // Outside ECMAScript 4 files, a literal that is the operand of a unary minus, as in
          // -[1,], is not reported.
          if (!ecma && node.getParent() instanceof JSPrefixExpression) {
            final JSPrefixExpression prefixExpression = (JSPrefixExpression)node.getParent();
            if (prefixExpression.getOperationSign() == JSTokenTypes.MINUS) {
              add = false;
            }
          }

          if (add) {
            // In ECMAScript 4 files the severity follows the configured inspection level;
            // elsewhere it is always shown as an error.
            holder.registerProblem(
              lastChild,
              JSBundle.message("javascript.validation.message.unneeded.comma"),
              ecma ? ProblemHighlightType.GENERIC_ERROR_OR_WARNING : ProblemHighlightType.ERROR,
              new RemoveASTNodeFix("javascript.validation.message.remove.unneeded.comma.fix", child)
            );
          }
        }
      }
    };
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    // Reported at warning level unless the profile sets another, though non-ECMAScript 4 files
    // still show ERROR highlighting.
    return HighlightDisplayLevel.WARNING;
  }
}
