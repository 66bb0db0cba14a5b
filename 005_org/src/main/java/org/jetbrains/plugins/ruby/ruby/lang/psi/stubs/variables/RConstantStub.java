/*
 * Joins NamedStub with RStubElement, so a constant stub carries a name together with whether this
 * occurrence assigns the constant and the names that qualify it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables;

import com.intellij.psi.stubs.NamedStub;

import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

/** Stub of a constant: its name, whether it is assigned here, and its qualified name (A::B gives [A, B]). */
public interface RConstantStub extends NamedStub<RConstant>, RStubElement<RConstant> {
  boolean isDeclaration();

  List<String> getQualifiedName();
}
