package com.intellij.lang.javascript.psi.stubs.impl;

import com.intellij.lang.javascript.psi.impl.JSElementImpl;

import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

/** Written from its callers in this project: only the members that they use. */
public class JSParameterListStubImpl extends JSElementImpl {
}
