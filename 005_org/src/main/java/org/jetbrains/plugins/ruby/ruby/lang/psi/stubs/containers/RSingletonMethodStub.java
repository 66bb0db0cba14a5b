package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;

/** Stub of a singleton method (def self.name ... end). */
public interface RSingletonMethodStub extends RMethodStubBase<RSingletonMethod> {
}
