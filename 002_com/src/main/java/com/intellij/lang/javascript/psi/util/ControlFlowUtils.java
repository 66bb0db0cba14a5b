package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSStatement;

/** Written from its callers in this project: only the members that they use. */
public class ControlFlowUtils {
  public static boolean blockMayCompleteNormally(JSBlockStatement p0) { return false; }
  public static boolean statementMayCompleteNormally(JSStatement p0) { return true; }
  public static boolean statementCompletesWithStatement(JSStatement p0, JSStatement p1) { return false; }
}
