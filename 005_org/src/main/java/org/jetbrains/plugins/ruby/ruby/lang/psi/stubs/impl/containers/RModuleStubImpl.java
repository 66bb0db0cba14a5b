/*
 * Stub for a Ruby module declaration. It stores only the name, through RContainerStubBase, under
 * the element type RubyElementTypes.MODULE.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers;

import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RModuleStub;

/**
 * @see RModuleStub
 */
public class RModuleStubImpl extends RContainerStubBase<RModule> implements RModuleStub {
  public RModuleStubImpl(final StubElement parentStub, RStubName rubyName) {
    super(parentStub, RubyElementTypes.MODULE, rubyName);
  }

  @Override
  @NonNls
  public String toString() {
    // Prints "RModuleStub:null" when no name was given, since it reads myName rather than
    // getStubName.
    return "RModuleStub:" + myName;
  }
}
