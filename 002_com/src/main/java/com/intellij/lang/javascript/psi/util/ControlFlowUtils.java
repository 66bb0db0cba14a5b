// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSStatement;

/** Written from its callers in this project: only the members that they use. */
public class ControlFlowUtils {
  public static boolean blockMayCompleteNormally(JSBlockStatement p0) { return false; }
  public static void statementMayCompleteNormally(JSStatement p0) { }
  public static boolean statementCompletesWithStatement(JSStatement p0, JSStatement p1) { return false; }
}
