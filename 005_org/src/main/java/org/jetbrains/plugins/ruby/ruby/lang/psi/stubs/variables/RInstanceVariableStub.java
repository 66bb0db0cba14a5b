package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables;

import com.intellij.psi.stubs.NamedStub;

import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

/** Stub of an instance variable (@name). */
public interface RInstanceVariableStub extends NamedStub<RInstanceVariable>, RStubElement<RInstanceVariable> {
}
