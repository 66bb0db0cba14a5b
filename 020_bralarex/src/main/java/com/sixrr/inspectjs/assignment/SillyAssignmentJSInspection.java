/*
 * Reports each plain assignment whose two sides are the same reference once whitespace is removed.
 * The visitor skips compound operators, unwraps a definition on the left, and registers the whole
 * assignment with the holder.
 */
package com.sixrr.inspectjs.assignment;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.inspections.JSInspection;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;

/**
 * Stand-in for the host's JavaScript inspection plug-in (see stubs/README.md): reports an assignment of a variable
 * or property to itself ("x = x", "a.b = a.b").
 */
public class SillyAssignmentJSInspection extends JSInspection {
  public String getDisplayName() {
    return "Silly assignment";
  }

  public String getGroupDisplayName() {
    return "Assignment issues";
  }

  public String[] getGroupPath() {
    return new String[]{"JavaScript", getGroupDisplayName()};
  }

  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      public void visitJSAssignmentExpression(JSAssignmentExpression node) {
        // Only plain "=" counts, because "x += x" changes x.
        if (node.getOperationSign() != JSTokenTypes.EQ) return;
        JSExpression left = node.getLOperand();
        // A declared or defined target wraps its reference in a definition expression, and
        // unwrapping it lets the text comparison see the bare name.
        if (left instanceof JSDefinitionExpression) left = ((JSDefinitionExpression)left).getExpression();
        JSExpression right = node.getROperand();
        // Removing whitespace before comparing makes "a .b" equal "a.b". Any other shape on either
        // side, such as a call or a literal, is never reported.
        if (left instanceof JSReferenceExpression && right instanceof JSReferenceExpression &&
            left.getText().replaceAll("\\s", "").equals(right.getText().replaceAll("\\s", ""))) {
          holder.registerProblem(node, "Silly assignment: #ref #loc");
        }
      }
    };
  }
}
