/*
 * Keeps, along with the name from NamedStub, which of the three RGlobalVariable.Type kinds the
 * variable is.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables;

import com.intellij.psi.stubs.NamedStub;

import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;

/** Stub of a global variable ($name) with its kind. */
public interface RGlobalVariableStub extends NamedStub<RGlobalVariable>, RStubElement<RGlobalVariable> {
  RGlobalVariable.Type getType();
}
