/*
 * Stub for an object-class container, tagged RubyElementTypes.OBJECT_CLASS and holding just the
 * optional name. It adds no fields and, unlike its sibling stubs, defines no toString of its own.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers;

import com.intellij.psi.stubs.StubElement;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RObjectClassStub;

/**
 * @see RObjectClassStub
 */
public class RObjectClassStubImpl extends RContainerStubBase<RObjectClass> implements RObjectClassStub {
  public RObjectClassStubImpl(final StubElement parentStub, RStubName name) {
    super(parentStub, RubyElementTypes.OBJECT_CLASS, name);
  }
}
