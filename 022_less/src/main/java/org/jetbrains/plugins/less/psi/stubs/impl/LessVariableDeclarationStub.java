/*
 * Stub for a LESS variable declaration that keeps only its name; unlike the mixin stubs, its
 * element type is supplied by the caller rather than fixed.
 */
package org.jetbrains.plugins.less.psi.stubs.impl;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStub;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;

public class LessVariableDeclarationStub extends StubBase<LESSVariableDeclaration>
  implements NamedStub<LESSVariableDeclaration> {
  /**
   * The constructor does not check this, so it can be null.
   */
  private final String myName;

  public LessVariableDeclarationStub(String name, StubElement parent, IStubElementType elementType) {
    super(parent, elementType);
    myName = name;
  }

  @Nullable
  public String getName() {
    return myName;
  }
}
