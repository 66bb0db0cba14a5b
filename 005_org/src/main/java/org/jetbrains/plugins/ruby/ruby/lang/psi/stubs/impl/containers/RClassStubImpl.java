/*
 * Stub for a Ruby class declaration. It fixes the element type to RubyElementTypes.CLASS and
 * carries a superclass value alongside the name kept by RContainerStubBase.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers;

import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RClassStub;

/**
 * @see RClassStub
 */
public class RClassStubImpl extends RContainerStubBase<RClass> implements RClassStub {
  /**
   * Held as a plain Object, exactly as the constructor received it, and may be null, as the
   * getter's annotation allows.
   */
  private final Object superClass;

  public RClassStubImpl(final StubElement parentStub, RStubName name, Object superClass) {
    super(parentStub, RubyElementTypes.CLASS, name);
    this.superClass = superClass;
  }

  @Override
  @Nullable
  public Object getSuperClass() {
    return superClass;
  }

  @Override
  @NonNls
  public String toString() {
    // Reads myName directly rather than getStubName, so a class stub without a name prints as
    // "RClassStub:null".
    return "RClassStub:" + myName;
  }
}
