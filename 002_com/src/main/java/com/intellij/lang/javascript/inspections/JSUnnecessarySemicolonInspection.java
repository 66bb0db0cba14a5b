/*
 * Reports lone semicolons (empty statements) as unnecessary and offers a quick fix that deletes
 * them. Empty statements that are the direct body of a loop or if are left alone. So is one in a
 * file without a context when only whitespace and comments precede it.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSEmptyStatement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.validation.RemoveASTNodeFix;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;

import org.jetbrains.annotations.NotNull;

public class JSUnnecessarySemicolonInspection extends JSInspection {
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.unnecessary.semicolon.inspection.name");
  }

  @Override
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSEmptyStatement(JSEmptyStatement node) {
        PsiElement parent = node.getParent();
        if ((parent instanceof JSLoopStatement) || (parent instanceof JSIfStatement)) return; // body of loop/if
        if (parent instanceof JSFile && parent.getContext() == null) {
          // check it is a first ;
          PsiElement elt;
          // Walks back over whitespace and comment siblings. If the walk reaches the file's first
          // child, the semicolon is the file's leading content and is not reported. For example, a
          // semicolon preceded only by a comment is not reported.
          for(elt = node;;) {
            PsiElement prevSibling = elt.getPrevSibling();
            if (prevSibling == null) break;
            if(!(prevSibling instanceof PsiWhiteSpace) && !(prevSibling instanceof PsiComment)){
              break;
            }
            elt = prevSibling;
          }
          
          if (parent.getFirstChild() == elt) return;
        }

        PsiElement semicolon = node.getFirstChild();
        PsiElement lastChild = node.getLastChild();
        // When the statement has a single child, the whole statement node is removed. Otherwise
        // only its first child, the semicolon, is removed.
        PsiElement fixNode = (semicolon == lastChild) ? node : semicolon;
        final ASTNode n = fixNode.getNode();

        holder.registerProblem(
          semicolon,
          JSBundle.message("js.unnecessary.semicolon.problem"),
          ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
          new RemoveASTNodeFix("js.unnecessary.semicolon.fix.name", true,n,n)
        );
      }
    };
  }
}
