/*
 * Adds to a method stub the visibility in force where the method is declared; getScopeVisibility
 * never returns null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;

/** Stub of a method (def name ... end), with the visibility of the scope it is declared in. */
public interface RMethodStub extends RMethodStubBase<RMethod> {
  @NotNull
  Visibility getScopeVisibility();
}
