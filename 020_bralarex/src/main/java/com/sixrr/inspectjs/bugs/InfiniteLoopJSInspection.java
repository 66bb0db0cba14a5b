/*
 * Flags while and do-while loops that can end only by an exception. The visitor hands each loop to
 * check, which asks isAlwaysTrue about the condition and then walks the body with canExit. canExit
 * passes each break to breaksLoop, which climbs the parents to see whether that break ends this
 * loop. A problem is registered on the loop's first child.
 */
package com.sixrr.inspectjs.bugs;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.inspections.JSInspection;
import com.intellij.lang.javascript.psi.JSBreakStatement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSSwitchStatement;
import com.intellij.lang.javascript.psi.JSThrowStatement;
import com.intellij.lang.javascript.psi.JSWhileStatement;
import com.intellij.lang.javascript.psi.JSDoWhileStatement;
import com.intellij.psi.PsiElement;

/**
 * Stand-in for the host's JavaScript inspection plug-in (see stubs/README.md): reports a loop whose condition is
 * missing or always true and whose body has no break, return or throw that leaves it.
 */
public class InfiniteLoopJSInspection extends JSInspection {
  public String getDisplayName() {
    return "Infinite loop statement";
  }

  public String getGroupDisplayName() {
    return "Probable bugs";
  }

  public String[] getGroupPath() {
    return new String[]{"JavaScript", getGroupDisplayName()};
  }

  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      public void visitJSWhileStatement(JSWhileStatement node) {
        check(node);
      }

      public void visitJSDoWhileStatement(JSDoWhileStatement node) {
        check(node);
      }

      private void check(JSLoopStatement loop) {
        // The cheap condition test runs first, so the tree walk happens only for loops that never
        // stop on their own. For example, "while (true) { if (x) break; }" finds the break and is
        // not reported.
        if (isAlwaysTrue(loop.getCondition()) && !canExit(loop, loop)) {
          holder.registerProblem(loop.getFirstChild(), "<code>#ref</code> statement cannot complete without throwing an exception #loc");
        }
      }
    };
  }

  /** A missing condition, or the literal true (in parentheses or not). */
  private static boolean isAlwaysTrue(JSExpression condition) {
    while (condition instanceof JSParenthesizedExpression) condition = ((JSParenthesizedExpression)condition).getInnerExpression();
    // After unwrapping, "((true))" becomes the literal true and matches, while "1" or "!false" do
    // not, because only the literal text "true" is accepted. A condition that is missing after
    // unwrapping also counts as always true.
    return condition == null || condition instanceof JSLiteralExpression && "true".equals(condition.getText());
  }

  /** Whether a return, a throw, or a break of this loop stands in element (nested functions left out). */
  private static boolean canExit(PsiElement element, JSLoopStatement loop) {
    // The walk is depth-first over all descendants: each child is tested and then searched itself,
    // so an exit nested in any block or branch is found.
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      // A return or throw inside a nested function leaves that function, not the loop, so its
      // whole subtree is skipped.
      if (child instanceof JSFunction) continue;
      if (child instanceof JSReturnStatement || child instanceof JSThrowStatement) return true;
      // A break that belongs to an inner loop or switch does not end this loop, so it does not
      // count and the search goes on.
      if (child instanceof JSBreakStatement && breaksLoop(child, loop)) return true;
      if (canExit(child, loop)) return true;
    }
    return false;
  }

  /** Whether the break leaves the loop: no loop or switch between them. */
  private static boolean breaksLoop(PsiElement breakStatement, JSLoopStatement loop) {
    // The first loop or switch met while climbing is the one the break ends. In "while(true){
    // switch(k){ case 1: break; } }" the switch is reached first, so the answer is false.
    for (PsiElement parent = breakStatement.getParent(); parent != null; parent = parent.getParent()) {
      if (parent == loop) return true;
      if (parent instanceof JSLoopStatement || parent instanceof JSSwitchStatement) return false;
    }
    return false;
  }
}
