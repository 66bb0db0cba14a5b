// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSVariable;

/** Written from its callers in this project: only the members that they use. */
public class VariableAccessUtil {
  public static boolean variableIsAssigned(JSVariable p0, JSElement p1) { return false; }
  public static boolean variableIsAssignedFrom(JSVariable p0, JSElement p1) { return false; }
  public static boolean variableIsReturned(JSVariable p0, JSElement p1) { return false; }
  public static boolean variableIsPassedAsMethodArgument(JSVariable p0, JSElement p1) { return false; }
  public static boolean variableIsUsedInArrayLiteral(JSVariable p0, JSElement p1) { return false; }
}
