/*
 * Name-only stub for an instance variable, where NamedStubBase provides all storage and name
 * lookup and the element type is fixed to INSTANCE_VARIABLE.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl;

import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RInstanceVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

/**
 * Implements stub for RInstanceVariable
 *
 * @see org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable
 *      Data: String name
 */
public class RInstanceVariableStubImpl extends NamedStubBase<RInstanceVariable> implements RInstanceVariableStub {
  public RInstanceVariableStubImpl(StubElement parent, StringRef name) {
    // The constructor takes no element type, so every stub built here is tagged INSTANCE_VARIABLE
    // no matter what the caller holds.
    super(parent, RubyElementTypes.INSTANCE_VARIABLE, name);
  }
}
