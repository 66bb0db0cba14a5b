/*
 * Decides, statement by statement, whether control can run off the end of a JavaScript statement
 * or block, treating return, throw, break and continue as the only jumps. The two methods recurse
 * into each other: a block asks each of its statements, and a block or an if statement hands its
 * parts back to these checks. Any other kind of statement, a loop included, counts as completing
 * normally.
 */
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSBreakStatement;
import com.intellij.lang.javascript.psi.JSContinueStatement;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSThrowStatement;

/** Written from its callers in this project: only the members that they use. */
public class ControlFlowUtils {
  /** Whether control may leave the block at its end: none of its statements leaves it otherwise. */
  public static boolean blockMayCompleteNormally(JSBlockStatement block) {
    // The first statement that cannot complete ends the check, while an empty block completes and
    // returns true.
    for (JSStatement statement : block.getStatements()) {
      if (!statementMayCompleteNormally(statement)) return false;
    }
    return true;
  }

  /** False for a return, throw, break or continue, a block holding one, and an if whose branches both hold one. */
  public static boolean statementMayCompleteNormally(JSStatement statement) {
    if (statement instanceof JSReturnStatement || statement instanceof JSThrowStatement ||
        statement instanceof JSBreakStatement || statement instanceof JSContinueStatement) {
      return false;
    }
    if (statement instanceof JSBlockStatement) return blockMayCompleteNormally((JSBlockStatement)statement);
    if (statement instanceof JSIfStatement) {
      JSStatement then = ((JSIfStatement)statement).getThen(), otherwise = ((JSIfStatement)statement).getElse();
      // A missing branch lets control fall through: `if (x) return;` completes, while `if (x)
      // return 1; else throw e;` does not.
      return then == null || otherwise == null || statementMayCompleteNormally(then) || statementMayCompleteNormally(otherwise);
    }
    return true;
  }
  public static boolean statementCompletesWithStatement(JSStatement p0, JSStatement p1) { return false; }
}
