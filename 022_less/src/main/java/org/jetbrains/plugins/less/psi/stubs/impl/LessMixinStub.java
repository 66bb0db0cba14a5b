/*
 * Keeps a LESS mixin's full name and namespace, fixed at construction, so they can be read from a
 * stub without parsing the file; subclasses only pick the element type.
 */
package org.jetbrains.plugins.less.psi.stubs.impl;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStub;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSMixin;

public abstract class LessMixinStub extends StubBase<LESSMixin> implements NamedStub<LESSMixin> {
  private final String myFullName;
  private final String myNamespace;

  protected LessMixinStub(@NotNull String fullName, @NotNull String namespace, StubElement parent, IStubElementType elementType) {
    super(parent, elementType);
    myFullName = fullName;
    myNamespace = namespace;
  }

  /**
   * Returns the full name, which both mixin element types serialize and put into the index.
   */
  @Nullable
  public String getName() {
    return myFullName;
  }

  public String getNamespace() {
    return myNamespace;
  }
}
