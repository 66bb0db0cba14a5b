/*
 * Common state for method-like stubs: the argument descriptions, an optional return type kept as a
 * StringRef, and a deprecation flag, all fixed at construction. Concrete subclasses choose the
 * element type and pass everything else through.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.containers;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;

public abstract class RMethodStubImplBase<T extends RMethod> extends RContainerStubBase<T> {
  /**
   * This is the same list object the constructor received, and getArgumentInfos returns that
   * object too. Any change to it is therefore seen by every holder of the stub.
   */
  private final List<ArgumentInfo> argumentInfos;
  private final StringRef returnType;
  private final boolean deprecated;

  public RMethodStubImplBase(StubElement parentStub,
                             IStubElementType type,
                             @Nullable RStubName name,
                             @NotNull List<ArgumentInfo> list,
                             @Nullable StringRef docType,
                             boolean isDeprecated) {
    super(parentStub, type, name);

    argumentInfos = list;
    returnType = docType;
    deprecated = isDeprecated;
  }

  @NotNull
  public List<ArgumentInfo> getArgumentInfos() {
    return argumentInfos;
  }

  @Nullable
  public String getReturnType() {
    // Converts the StringRef to a String on every call. A null reference, meaning no return type
    // was recorded, gives null.
    return returnType != null ? returnType.getString() : null;
  }

  public boolean isDeprecated() {
    return this.deprecated;
  }

}
