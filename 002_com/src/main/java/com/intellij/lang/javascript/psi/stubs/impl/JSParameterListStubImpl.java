/*
 * Represents a parameter list in the stub tree; it holds no data of its own and records only its
 * parent and the PARAMETER_LIST element type.
 */
package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

/** The stub of a function's parameter list; the parameters are its children. */
public class JSParameterListStubImpl extends StubBase<JSParameterList> {
  public JSParameterListStubImpl(StubElement parent) {
    super(parent, JSStubElementTypes.PARAMETER_LIST);
  }
}
