// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;

/** Written from its callers in this project: only the members that they use. */
public class LOG {
  public static void error(JSAttributeListOwner p0) { }
}
