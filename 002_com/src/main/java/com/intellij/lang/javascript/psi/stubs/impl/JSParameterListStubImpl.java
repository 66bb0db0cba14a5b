// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

/** Written from its callers in this project: only the members that they use. */
public class JSParameterListStubImpl extends StubElement {
  public JSParameterListStubImpl() {}
  public JSParameterListStubImpl(StubBase p0) {}
}
