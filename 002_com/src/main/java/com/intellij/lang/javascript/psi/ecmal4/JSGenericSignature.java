// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSReferenceExpression;

/** Written from its callers in this project: only the members that they use. */
public class JSGenericSignature {
  public JSReferenceExpression getTypeReference() { return null; }
}
