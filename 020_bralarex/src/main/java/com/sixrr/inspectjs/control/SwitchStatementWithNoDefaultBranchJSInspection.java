/*
 * Reports a switch statement unless one of its case clauses starts with the dialect's default
 * keyword. The visitor scans the statement's direct children and returns as soon as a default
 * clause is found. Otherwise it registers the problem on the statement's first child.
 */
package com.sixrr.inspectjs.control;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.inspections.JSInspection;
import com.intellij.lang.javascript.psi.JSCaseClause;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.lang.javascript.psi.JSSwitchStatement;
import com.intellij.psi.PsiElement;

/**
 * Stand-in for the host's JavaScript inspection plug-in (see stubs/README.md): reports a switch none of whose
 * clauses is the default one (the one opened by the dialect's default keyword: "default", or CoffeeScript's "else").
 */
public class SwitchStatementWithNoDefaultBranchJSInspection extends JSInspection {
  public String getDisplayName() {
    return "Switch statement without default branch";
  }

  public String getGroupDisplayName() {
    return "Control flow issues";
  }

  public String[] getGroupPath() {
    return new String[]{"JavaScript", getGroupDisplayName()};
  }

  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      public void visitJSSwitchStatement(JSSwitchStatement node) {
        for (PsiElement child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
          // Only case clauses are examined, and every other child of the switch is skipped.
          if (!(child instanceof JSCaseClause)) continue;
          // The keyword is compared as an AST element type rather than as text, and the expected
          // type is asked for each clause, so the dialect decides which keyword counts. A clause
          // with no child nodes is never the default.
          ASTNode first = child.getNode().getFirstChildNode();
          if (first != null && first.getElementType() == JSInheritedLanguagesHelper.getCaseClauseDefaultKeyword(child)) return;
        }
        // Reached only when no clause matched, including a switch with no clauses at all.
        holder.registerProblem(node.getFirstChild(), "'#ref' statement without 'default' branch #loc");
      }
    };
  }
}
