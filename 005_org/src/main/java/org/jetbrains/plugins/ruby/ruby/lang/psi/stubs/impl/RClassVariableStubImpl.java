/*
 * Stub for a class variable that holds only its name; NamedStubBase stores the name, and this
 * class fixes the element type to CLASS_VARIABLE.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl;

import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RClassVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;

public class RClassVariableStubImpl extends NamedStubBase<RClassVariable> implements RClassVariableStub {
  public RClassVariableStubImpl(StubElement parent, StringRef name) {
    super(parent, RubyElementTypes.CLASS_VARIABLE, name);
  }
}
