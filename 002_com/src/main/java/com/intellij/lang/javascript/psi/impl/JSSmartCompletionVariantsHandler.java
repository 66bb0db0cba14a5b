// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSSmartCompletionVariantsHandler {
  public static JSClass findClassOfQualifier(JSReferenceExpression p0) { return null; }
  public static <R> R getEventsMap(JSClass p0) { return null; }
}
