/*
 * Stub for an ordinary Ruby method. It hands RubyElementTypes.METHOD, the name, the argument list,
 * the documented return type and the deprecation flag up to RMethodStubImplBase. It adds only the
 * visibility of the enclosing scope, which getScopeVisibility returns unchanged.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers;

import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RMethodStub;

public class RMethodStubImpl extends RMethodStubImplBase<RMethod> implements RMethodStub {
  /**
   * Marked non-null on both the constructor parameter and the getter, but nothing here checks it,
   * so callers must supply a value.
   */
  private final Visibility scopeVisibility;

  public RMethodStubImpl(StubElement parentStub, RStubName name, @NotNull List<ArgumentInfo> list, @Nullable StringRef docType,
                         @NotNull Visibility scopeVisibility, boolean isDeprecated) {
    super(parentStub, RubyElementTypes.METHOD, name, list, docType, isDeprecated);
    this.scopeVisibility = scopeVisibility;
  }

  @Override
  @NonNls
  public String toString() {
    // Uses the raw name field, so a nameless method stub prints as "RMethodStub:null".
    return "RMethodStub:" + myName;
  }

  @NotNull
  @Override
  public Visibility getScopeVisibility() {
    return scopeVisibility;
  }
}
