/*
 * Stores an alias statement in the stub tree as two string references, the old name and the new
 * name, and resolves each to a plain string on every getter call.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl;

import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RAliasStub;

public class RAliasStubImpl extends StubBase<RAliasStatement> implements RAliasStub {
  private final StringRef oldName;
  private final StringRef newName;

  public RAliasStubImpl(StubElement parent, StringRef oldName, StringRef newName) {
    // The element type is fixed to ALIAS_STATEMENT here, so callers cannot give an alias stub any
    // other type.
    super(parent, RubyElementTypes.ALIAS_STATEMENT);

    this.oldName = oldName;
    this.newName = newName;
  }

  @NotNull
  public String getOldName() {
    final String s = oldName.getString();
    return s;
  }

  @NotNull
  public String getNewName() {
    final String s = newName.getString();
    return s;
  }
}
