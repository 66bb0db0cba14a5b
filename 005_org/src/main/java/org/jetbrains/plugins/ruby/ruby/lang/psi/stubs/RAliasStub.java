/*
 * Keeps both names of an alias statement so they can be read from the stub.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;

/** Stub of an alias statement: alias new_name old_name. */
public interface RAliasStub extends RStubStructuralElement<RAliasStatement> {
  String getOldName();

  String getNewName();
}
