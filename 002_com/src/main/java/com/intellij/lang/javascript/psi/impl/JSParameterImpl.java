// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.psi.stubs.StubBase;

/** Written from its callers in this project: only the members that they use. */
public class JSParameterImpl extends JSParameter {
  public JSParameterImpl() {}
  public JSParameterImpl(StubBase p0) {}
}
