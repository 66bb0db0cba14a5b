/*
 * Stub for a global variable under the GLOBAL element type: the name goes to NamedStubBase, and
 * the RGlobalVariable.Type value is kept beside it and returned exactly as it was given to the
 * constructor.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl;

import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RGlobalVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;

public class RGlobalVariableStubImpl extends NamedStubBase<RGlobalVariable> implements RGlobalVariableStub {
  private final RGlobalVariable.Type type;

  public RGlobalVariableStubImpl(StubElement parent, StringRef name, RGlobalVariable.Type type) {
    super(parent, RubyElementTypes.GLOBAL, name);

    this.type = type;
  }

  public RGlobalVariable.Type getType() {
    return type;
  }
}
