/*
 * Stub for a constant occurrence: NamedStubBase holds the short name, and this class adds whether
 * the occurrence is a declaration and the qualified name, which is kept as a StringRefList.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl;

import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.StringRefList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RConstantStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

public class RConstantStubImpl extends NamedStubBase<RConstant> implements RConstantStub {
  private final boolean declaration;
  private final StringRefList qualifiedName;

  public RConstantStubImpl(StubElement parent, StringRef name, boolean declaration, StringRefList qualifiedName) {
    super(parent, RubyElementTypes.CONSTANT, name);

    this.declaration = declaration;
    this.qualifiedName = qualifiedName;
  }

  public boolean isDeclaration() {
    return declaration;
  }

  public List<String> getQualifiedName() {
    // Rebuilds the string list from the stored references on every call instead of caching it.
    return qualifiedName.getStrings();
  }
}
