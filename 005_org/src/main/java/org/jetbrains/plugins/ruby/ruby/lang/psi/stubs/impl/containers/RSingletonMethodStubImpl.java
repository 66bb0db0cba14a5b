/*
 * Stub for a Ruby singleton method. It reuses all of RMethodStubImplBase's state (name, argument
 * list, return type and deprecation flag) under the element type
 * RubyElementTypes.SINGLETON_METHOD. Unlike RMethodStubImpl, it stores no scope visibility and
 * defines no toString.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers;

import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RSingletonMethodStub;

public class RSingletonMethodStubImpl extends RMethodStubImplBase<RSingletonMethod> implements RSingletonMethodStub {
  public RSingletonMethodStubImpl(final StubElement parentStub,
                                  @Nullable RStubName name,
                                  @NotNull List<ArgumentInfo> list,
                                  @Nullable StringRef docType,
                                  boolean isDeprecated) {
    // The element type is fixed here, so callers supply only the per-method data.
    super(parentStub, RubyElementTypes.SINGLETON_METHOD, name, list, docType, isDeprecated);
  }
}
