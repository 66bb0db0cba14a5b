package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables;

import com.intellij.psi.stubs.NamedStub;

import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;

/** Stub of a class variable (@@name). */
public interface RClassVariableStub extends NamedStub<RClassVariable>, RStubElement<RClassVariable> {
}
