// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript;

import com.intellij.lang.javascript.psi.JSParameter;

/** Written from its callers in this project: only the members that they use. */
public class JSParameterInfoHandler {
  public static <R> R getSignatureForParameter(JSParameter p0) { return null; }
}
